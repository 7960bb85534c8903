/*
 * Aggregates everything about one order: its id, the DriverInfo, CarInfo, GarageLocation and
 * MeetPoint, a stop time, two verification code strings, and a BillingInfo under checkout.
 * Accessors only store references, so each nested object is shared with whoever set it and may be
 * null. Bean property names follow the snake_case accessors, for example meet_point and
 * stop_verify_code, while Java serialization writes the camelCase fields and every nested object
 * along with them.
 */
package com.zentaria.app.model.order;

import java.io.Serializable;

public class OrderDetail implements Serializable {
    private BillingInfo checkout;
    private CarInfo car;
    private GarageLocation garage;
    private MeetPoint meetPoint;
    private long stopTime;
    /**
     * The two codes are separate strings; nothing here generates, compares or checks them.
     */
    private String stopVerifyCode;
    private String takeVerifyCode;
    private String orderId;
    private DriverInfo driver;

    public MeetPoint getMeet_point() {
        return meetPoint;
    }

    public void setMeet_point(MeetPoint meet_point) {
        this.meetPoint = meet_point;
    }

    public CarInfo getCar() {
        return car;
    }

    public void setCar(CarInfo car) {
        this.car = car;
    }

    public DriverInfo getDriver() {
        return driver;
    }

    public void setDriver(DriverInfo driver) {
        this.driver = driver;
    }

    public GarageLocation getGarage() {
        return garage;
    }

    public void setGarage(GarageLocation garage) {
        this.garage = garage;
    }

    public long getStop_time() {
        return stopTime;
    }

    public void setStop_time(long stop_time) {
        this.stopTime = stop_time;
    }

    public String getStop_verify_code() {
        return stopVerifyCode;
    }

    public void setStop_verify_code(String stop_verify_code) {
        this.stopVerifyCode = stop_verify_code;
    }

    public String getTake_verify_code() {
        return takeVerifyCode;
    }

    public void setTake_verify_code(String take_verify_code) {
        this.takeVerifyCode = take_verify_code;
    }

    public String getOrder_id() {
        return orderId;
    }

    public void setOrder_id(String order_id) {
        this.orderId = order_id;
    }

    public BillingInfo getCheckout() {
        return checkout;
    }

    public void setCheckout(BillingInfo checkout) {
        this.checkout = checkout;
    }
}
