package com.zentaria.app.map.view;

import android.hardware.SensorEventListener;
import android.support.v4.app.Fragment;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;

/**
 * View contract for the map screen. It also implements sensor, location, location-source and
 * geocode callbacks, so one object receives all of these events.
 */
public interface MapContract extends SensorEventListener, AMapLocationListener, LocationSource,
    GeocodeSearch.OnGeocodeSearchListener {

    /**
     * isBook is 1 when bookTime is a picked time, 0 for now.
     */
    void createParkOrder(int isBook, long bookTime);

    void createPickOrder(int isBook, long bookTime);

    void cancelOrder(int reason);

    void verifyOrder();

    void submitTakePassword(String password);

    void attachFragment(Fragment owner);

    void onMapDestroy(MapView mapView);

    void onMapPause(MapView mapView);

    void onMapResume(MapView mapView);

    void locateOnce();

    void moveCamera(LatLng latLng);

    void moveToMyLocation();

    /**
     * true stops the compass while the map is hidden; false starts it again.
     */
    void setCompassPaused(boolean paused);

    /**
     * These return the coordinates that the last finished camera move left as the target.
     */
    double getTargetLat();

    double getTargetLng();
}
