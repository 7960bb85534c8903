package com.zentaria.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's side for tests and the start: the device's GPS fix, the passing of time on a screen,
 * and what a screen shows.
 */
public final class Device {
    /** 莘庄地铁站, inside the stand-in's service area. */
    public static final double LAT = 31.1113, LNG = 121.3853;

    /**
     * Not built: the class only holds static helpers.
     */
    private Device() {
    }

    /** Location allowed, GPS on, and the device at lat/lng. */
    public static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the fix is sent, so the app's permission
        // checks pass whichever one it asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // The fix is stamped with the current time; with the default time of 0 it would date from
        // the epoch.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
    }

    /**
     * ms of device time on a screen: the main looper runs and the screen is drawn every 100 ms (as
     * the display would; drawing moves scrolls and animations on), while real time passes for the
     * server's answers.
     */
    public static void run(Activity screen, long ms) throws InterruptedException {
        // Steps of 100 ms, rounded up: 250 gives three steps and 300 ms of looper time. A value of
        // 0 or less runs nothing.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame(screen);
            // Each step sleeps 10 ms of real time for the server's answers, so 2000 ms of device
            // time costs at least 200 ms.
            Thread.sleep(10);
        }
    }

    /** The image view shows the picture that the app's ImageLoader loaded from the URL. */
    public static boolean shows(ImageView view, String url) {
        List<Bitmap> loaded = MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache());
        // False for any drawable that is not a bitmap, and for a url with nothing in the memory
        // cache.
        return view.getDrawable() instanceof BitmapDrawable
                && loaded.contains(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    /** The screen drawn into a bitmap. */
    public static Bitmap frame(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // A view that has not been laid out is 0 wide or high, and createBitmap refuses 0. The
        // floor of 1 gives a 1x1 picture instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
