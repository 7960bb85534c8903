package com.zentaria.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.zentaria.server.BackendServer;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's side for tests and the start: the server stand-in at the api_base_url setting, and
 * the device's GPS fix.
 */
public final class Device {
    /** 莘庄地铁站, inside the stand-in's service area. */
    public static final double LAT = 31.1113, LNG = 121.3853;

    private Device() {
    }

    public static BackendServer startServer() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        return new BackendServer().start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
    }

    /** Location allowed, GPS on, and the device at lat/lng. */
    public static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
    }
}
