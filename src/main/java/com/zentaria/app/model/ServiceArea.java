/*
 * Describes one service area by id and name, with a cover map string, an enable flag and
 * monthly-plan settings held as ints. Accessors are plain get/set pairs with snake_case names such
 * as service_area_id and is_monthly, so those are the property names bean mappers see; Java
 * serialization uses the camelCase fields instead.
 */
package com.zentaria.app.model;

import java.io.Serializable;

public class ServiceArea implements Serializable {
    private String coverMap;
    /**
     * enable and isMonthly are ints, not booleans: unset values read 0 and nothing here limits
     * them to 0 or 1.
     */
    private int enable;
    private int isMonthly;
    private int monthlyPrice;
    private int monthlyType;
    private String serviceAreaId;
    private String serviceAreaName;

    public String getCover_map() {
        return coverMap;
    }

    public void setCover_map(String cover_map) {
        this.coverMap = cover_map;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getIs_monthly() {
        return isMonthly;
    }

    public void setIs_monthly(int is_monthly) {
        this.isMonthly = is_monthly;
    }

    public int getMonthly_price() {
        return monthlyPrice;
    }

    public void setMonthly_price(int monthly_price) {
        this.monthlyPrice = monthly_price;
    }

    public int getMonthly_type() {
        return monthlyType;
    }

    public void setMonthly_type(int monthly_type) {
        this.monthlyType = monthly_type;
    }

    public String getService_area_id() {
        return serviceAreaId;
    }

    public void setService_area_id(String service_area_id) {
        this.serviceAreaId = service_area_id;
    }

    public String getService_area_name() {
        return serviceAreaName;
    }

    public void setService_area_name(String service_area_name) {
        this.serviceAreaName = service_area_name;
    }

}
