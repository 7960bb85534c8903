/*
 * Coordinate pair for the garage on an order, exposed as garage_lat and garage_lng; both read 0.0
 * until set, since nothing marks them as missing.
 */
package com.zentaria.app.model.order;

import java.io.Serializable;

public class GarageLocation implements Serializable {
    private double garageLat;
    private double garageLng;

    public double getGarage_lat() {
        return garageLat;
    }

    public void setGarage_lat(double garage_lat) {
        this.garageLat = garage_lat;
    }

    public double getGarage_lng() {
        return garageLng;
    }

    public void setGarage_lng(double garage_lng) {
        this.garageLng = garage_lng;
    }
}
