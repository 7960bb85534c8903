/*
 * Bundles a snapshot of nearby drivers with service-area state: the DriverLocation list, a
 * ServiceTariff for the area, a take-to coordinate, a server timestamp and integer fields for area
 * membership and service status. Each accessor is a plain get/set with a snake_case name, so
 * bean-property mappers use keys such as server_time and in_service_area, while Java serialization
 * writes the camelCase fields instead.
 */
package com.zentaria.app.model;

import java.io.Serializable;
import java.util.List;

public class NearbyDrivers implements Serializable {
    private long serverTime;
    private List<DriverLocation> drivers;
    /**
     * Kept as an int rather than a boolean, like serviceStatus; neither value is checked here, and
     * both read 0 when never set.
     */
    private int inServiceArea;
    private ServiceTariff service;
    private String serviceClosedTip;
    private int serviceStatus;
    private double takeToLat;
    private double takeToLng;

    public long getServer_time() {
        return serverTime;
    }

    public void setServer_time(long server_time) {
        this.serverTime = server_time;
    }

    public double getTake_to_lng() {
        return takeToLng;
    }

    public void setTake_to_lng(double take_to_lng) {
        this.takeToLng = take_to_lng;
    }

    public double getTake_to_lat() {
        return takeToLat;
    }

    public void setTake_to_lat(double take_to_lat) {
        this.takeToLat = take_to_lat;
    }

    public int getService_status() {
        return serviceStatus;
    }

    public void setService_status(int service_status) {
        this.serviceStatus = service_status;
    }

    public String getService_closed_tip() {
        return serviceClosedTip;
    }

    public void setService_closed_tip(String service_closed_tip) {
        this.serviceClosedTip = service_closed_tip;
    }

    public ServiceTariff getService() {
        return service;
    }

    public void setService(ServiceTariff service) {
        this.service = service;
    }

    public int getIn_service_area() {
        return inServiceArea;
    }

    public void setIn_service_area(int in_service_area) {
        this.inServiceArea = in_service_area;
    }

    public List<DriverLocation> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<DriverLocation> drivers) {
        this.drivers = drivers;
    }
}
