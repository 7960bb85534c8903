/*
 * A lat/lng pair plus a free-text address for an order's meeting point; the address is not derived
 * from the coordinates, so the two are set and kept separately.
 */
package com.zentaria.app.model.order;

import java.io.Serializable;

public class MeetPoint implements Serializable {
    private double lat;
    private double lng;
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
