/*
 * Gathers checkout figures for one order: begin and end times and a parking duration as longs,
 * that duration as display text, price rule text, a service area name, fee amounts as strings and
 * the Order entity itself. OrderDetail holds it as its checkout field. Nothing here derives one
 * value from another, so parkingTime and parkingTimeStr are stored separately and can disagree
 * unless whoever fills them keeps them in step.
 */
package com.zentaria.app.model.order;

import com.zentaria.app.entity.Order;

import java.io.Serializable;

public class BillingInfo implements Serializable {
    private long beginTime;
    private long endTime;
    /**
     * Set independently of beginTime and endTime; the class never computes endTime minus
     * beginTime.
     */
    private long parkingTime;
    private String parkingTimeStr;
    private String priceRule;
    private String priceRuleDetail;
    private String serviceArea;
    /**
     * Fees are kept as strings, so any arithmetic on them needs parsing by the caller.
     */
    private String serviceFee;
    private String parkingFee;
    private String priceFee;
    /**
     * Java serialization of a BillingInfo also writes this Order, so the Order class must be
     * serializable for that to succeed.
     */
    private Order order;

    public long getBegin_time() {
        return beginTime;
    }

    public void setBegin_time(long begin_time) {
        this.beginTime = begin_time;
    }

    public long getEnd_time() {
        return endTime;
    }

    public void setEnd_time(long end_time) {
        this.endTime = end_time;
    }

    public long getParking_time() {
        return parkingTime;
    }

    public void setParking_time(long parking_time) {
        this.parkingTime = parking_time;
    }

    public String getParking_time_str() {
        return parkingTimeStr;
    }

    public void setParking_time_str(String parking_time_str) {
        this.parkingTimeStr = parking_time_str;
    }

    public String getPrice_rule() {
        return priceRule;
    }

    public void setPrice_rule(String price_rule) {
        this.priceRule = price_rule;
    }

    public String getPrice_rule_detail() {
        return priceRuleDetail;
    }

    public void setPrice_rule_detail(String price_rule_detail) {
        this.priceRuleDetail = price_rule_detail;
    }

    public String getService_area() {
        return serviceArea;
    }

    public void setService_area(String service_area) {
        this.serviceArea = service_area;
    }

    public String getParking_fee() {
        return parkingFee;
    }

    public void setParking_fee(String parking_fee) {
        this.parkingFee = parking_fee;
    }

    public String getService_fee() {
        return serviceFee;
    }

    public void setService_fee(String service_fee) {
        this.serviceFee = service_fee;
    }

    public String getPrice_fee() {
        return priceFee;
    }

    public void setPrice_fee(String price_fee) {
        this.priceFee = price_fee;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
