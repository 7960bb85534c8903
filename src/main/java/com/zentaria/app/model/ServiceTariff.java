/*
 * Holds the pricing terms for a service area: its id and name, start and end times as strings, a
 * full-day flag, hourly and daily prices as ints, a price string and a rule-detail text.
 * NearbyDrivers embeds one as its service field. Accessors only store and return values, so no
 * check ties the prices to the time window.
 */
package com.zentaria.app.model;

import java.io.Serializable;

public class ServiceTariff implements Serializable {
    private String serviceAreaId;
    /**
     * Times are plain strings; nothing here parses them or checks that startTime comes before
     * endTime.
     */
    private String startTime;
    private String endTime;
    private int fullDay;
    /**
     * The hourly and daily prices are ints while price below is a String, and nothing here keeps
     * them consistent with each other.
     */
    private int hourlyPrice;
    private int dailyPrice;
    private String priceRuleDetail;
    private String serviceArea;
    private String price;

    public int getDaily_price() {
        return dailyPrice;
    }

    public void setDaily_price(int daily_price) {
        this.dailyPrice = daily_price;
    }

    public String getEnd_time() {
        return endTime;
    }

    public void setEnd_time(String end_time) {
        this.endTime = end_time;
    }

    public int getFull_day() {
        return fullDay;
    }

    public void setFull_day(int full_day) {
        this.fullDay = full_day;
    }

    public int getHourly_price() {
        return hourlyPrice;
    }

    public void setHourly_price(int hourly_price) {
        this.hourlyPrice = hourly_price;
    }

    public String getService_area_id() {
        return serviceAreaId;
    }

    public void setService_area_id(String service_area_id) {
        this.serviceAreaId = service_area_id;
    }

    public String getStart_time() {
        return startTime;
    }

    public void setStart_time(String start_time) {
        this.startTime = start_time;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
