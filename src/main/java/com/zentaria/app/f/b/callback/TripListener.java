package com.zentaria.app.f.b.callback;

import com.amap.api.maps.model.LatLng;
import com.zentaria.app.model.order.BillingInfo;
import com.zentaria.app.model.order.CarInfo;
import com.zentaria.app.model.order.DriverInfo;

/**
 * The home map as OrderMapController drives it: map state, order submission and each order
 * status (the driver stages get the driver and the verify code).
 */
public interface TripListener {
    /** No network. */
    void onNoNetwork();

    /** The address of the map centre could not be found. */
    void onAddressNotFound();

    /** The map is moving: the bubble and address are cleared. */
    void onMapMoving();

    /** The map stopped: the bubble waits for data. */
    void onMapStopped();

    /** A request failed. */
    void onRequestFailed();

    /**
     * Carries the whole bubble state in one call: coverage, pick mode, whether service is open,
     * the texts, and takeTo.
     */
    void onMapStateChanged(boolean inCoverage, boolean pickMode, boolean serviceOpen, String address,
                           String areaName, String priceRule, String priceText, LatLng takeTo);

    /** A park order failed; back to choosing. */
    void onRequestReset();

    /** A park order was sent. */
    void onOrderSubmitted();

    /** A pick-up order was sent. */
    void onPickUpSubmitted();

    /** A pick-up order failed; back to pick mode. */
    void onPickUpFailed();

    /**
     * Each driver stage gets the same pair: the driver and the verify code.
     */
    void onDriverHeadingToPickup(DriverInfo driver, String code);

    void onDriverOnWay(DriverInfo driver, String code);

    void onDriverArrived(DriverInfo driver, String code);

    void onDriverParking(DriverInfo driver, String code);

    /** The car is parked; stopTime starts the parking timer. */
    void onCarParked(long stopTime, CarInfo car);

    void onDriverPickingCar(DriverInfo driver, String code);

    void onDriverWillPickCar(DriverInfo driver, String code);

    void onDriverComing(DriverInfo driver, String code);

    void onPickupArrived(DriverInfo driver, String code);

    /**
     * The only stage that also gets takeCode along with the verify code.
     */
    void onOrderFinished(DriverInfo driver, String code, String takeCode);

    /** The order ended; billing is null when there is nothing to pay. */
    void onTripCompleted(BillingInfo billing);
}
