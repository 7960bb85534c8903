/*
 * Holds one driver's id and a latitude/longitude pair; NearbyDrivers carries a list of these.
 * Accessors use snake_case names, so bean-based mappers see driver_id, lat and lng.
 */
package com.zentaria.app.model;

import java.io.Serializable;

public class DriverLocation implements Serializable {
    private String driverId;
    private double lat;
    private double lng;

    public String getDriver_id() {
        return driverId;
    }

    public void setDriver_id(String driver_id) {
        this.driverId = driver_id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
