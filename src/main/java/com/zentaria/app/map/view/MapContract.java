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
     * The timer is keyed by type. stopTimer takes the same pair of arguments, and callers should
     * pass matching values.
     */
    void startTimer(int type, long interval);

    void stopTimer(int type, long interval);

    void setMapMode(int mode);

    void dismissDialog();

    void showAddress(String address);

    void attachFragment(Fragment owner);

    void bindMapView(MapView mapView);

    void setMapView(MapView mapView);

    void unbindMapView(MapView mapView);

    void onCameraMove();

    void moveCamera(LatLng latLng);

    void clearMarkers();

    /**
     * true stops the compass while the map is hidden; false starts it again.
     */
    void setLoading(boolean loading);

    /**
     * These return the coordinates that the last finished camera move left as the target.
     */
    double getTargetLat();

    double getTargetLng();
}
