/*
 * Holds a latitude and longitude as doubles, set through the two-argument constructor or the
 * setters; the no-argument constructor leaves both at 0.0.
 */
package com.zentaria.app.data;

public class LatLng2 {

    /**
     * 纬度
     */
    private double lat;

    /**
     * 经度
     */
    private double lng;

    public LatLng2() {
    }

    public LatLng2(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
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
