// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (not served): hands
// on to the device's LocationManager (GPS provider). Fixes reach the listener on the main looper as
// AMapLocation; the last known fix is given first, as the SDK gives its cached one. Once-mode asks
// for a single fix; otherwise fixes follow at the option's interval until stopLocation. A refused
// request is reported as a location at 0/0.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            try {
                // Only the GPS provider is asked, whatever mode the option names; the AMap SDK
                // also locates by network in high-accuracy mode.
                Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (last != null) {
                    deliver(new AMapLocation(last));
                    if (option.isOnceLocation()) {
                        return;
                    }
                }
                if (option.isOnceLocation()) {
                    locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, deviceListener,
                            Looper.getMainLooper());
                } else {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0,
                            deviceListener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                started = false;
                deliver(new AMapLocation(LocationManager.GPS_PROVIDER));
            }
        });
    }

    public void stopLocation() {
        started = false;
        locationManager.removeUpdates(deviceListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (option.isOnceLocation()) {
            started = false;
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
