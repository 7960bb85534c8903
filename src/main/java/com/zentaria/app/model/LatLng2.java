/*
 * A plain serializable coordinate pair with bean accessors for lat and lng; both read 0.0 until
 * set.
 */
package com.zentaria.app.model;

import java.io.Serializable;

public class LatLng2 implements Serializable{
    private double lat;
    private double lng;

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
