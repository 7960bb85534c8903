/*
 * Profile and position of the driver on an order: id, name, mobile, rating, age, two avatar
 * strings and a lat/lng pair. OrderDetail carries it as its driver field. Bean accessors are
 * snake_case (driver_id, driver_avatar_big and so on) except lat and lng, so those are the
 * property names a mapper reads and writes.
 */
package com.zentaria.app.model.order;

import java.io.Serializable;

public class DriverInfo implements Serializable {
    private String driverAvatar;
    private String driverAvatarBig;
    private String driverId;
    private String driverMobile;
    private String driverName;
    /**
     * The rating is held as a String while age is an int; neither is range-checked, and an unset
     * age reads 0.
     */
    private String driverRate;
    private int driverAge;
    /**
     * Unset coordinates read 0.0, which cannot be told apart here from a real position at 0,0.
     */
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

    public String getDriver_avatar_big() {
        return driverAvatarBig;
    }

    public void setDriver_avatar_big(String driver_avatar_big) {
        this.driverAvatarBig = driver_avatar_big;
    }

    public String getDriver_avatar() {
        return driverAvatar;
    }

    public void setDriver_avatar(String driver_avatar) {
        this.driverAvatar = driver_avatar;
    }

    public String getDriver_id() {
        return driverId;
    }

    public void setDriver_id(String driver_id) {
        this.driverId = driver_id;
    }

    public String getDriver_mobile() {
        return driverMobile;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driverMobile = driver_mobile;
    }

    public String getDriver_name() {
        return driverName;
    }

    public void setDriver_name(String driver_name) {
        this.driverName = driver_name;
    }

    public String getDriver_rate() {
        return driverRate;
    }

    public void setDriver_rate(String driver_rate) {
        this.driverRate = driver_rate;
    }

    public int getDriver_age() {
        return driverAge;
    }

    public void setDriver_age(int driver_age) {
        this.driverAge = driver_age;
    }
}
