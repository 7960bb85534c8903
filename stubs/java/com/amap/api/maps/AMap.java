// Stand-in for the AMap SDK's com.amap.api.maps.AMap (not served): keeps the markers and the camera
// as data. moveCamera sets the camera at once; animateCamera keeps the current camera until its
// duration has passed, and a new move stops a running animation. Then, on the main looper as the
// SDK does after drawing, the camera-change listener's onCameraChange and onCameraChangeFinish run.
// The visible region follows from target, zoom and the view's size (256-dp tiles, Web Mercator).
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
    }

    private static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnCameraChangeListener cameraListener;
    private LocationSource locationSource;
    private Runnable animation;

    AMap(View view) {
        this.view = view;
    }

    /**
     * This method and setMyLocationType ignore their argument in this stub, unlike the SDK, which
     * uses them to draw and follow the location dot.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationType(int type) {
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    /** Enabling activates the location source; its fixes are not kept here. */
    public void setMyLocationEnabled(boolean enabled) {
        // The flag is ignored, so false still activates the source, unlike the SDK, where false
        // turns the location layer off.
        if (locationSource == null) {
            return;
        }
        locationSource.activate(location -> { });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * The callback is never called in this stub, unlike the SDK, which tells it when the move
     * finishes or is cancelled.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        final CameraPosition position;
        if (update.bounds != null) {
            LatLngBounds b = update.bounds;
            LatLng centre = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                    (b.southwest.longitude + b.northeast.longitude) / 2);
            float density = view.getResources().getDisplayMetrics().density;
            double w = Math.max(1, widthDp() - 2 * update.padding / density);
            double h = Math.max(1, heightDp() - 2 * update.padding / density);
            double cos = Math.cos(Math.toRadians(centre.latitude));
            double zoomW = log2(360 * w / (256 * (b.northeast.longitude - b.southwest.longitude)));
            double zoomH = log2(360 * h * cos / (256 * (b.northeast.latitude - b.southwest.latitude)));
            position = new CameraPosition(centre, clampZoom(Math.min(zoomW, zoomH)));
        } else {
            position = new CameraPosition(update.target, clampZoom(update.zoom));
        }
        handler.removeCallbacks(animation);
        animation = () -> {
            camera = position;
            if (cameraListener != null) {
                cameraListener.onCameraChange(position);
                cameraListener.onCameraChangeFinish(position);
            }
        };
        if (durationMs > 0) {
            handler.postDelayed(animation, durationMs);
        } else {
            camera = position;
            handler.post(animation);
        }
    }

    public Projection getProjection() {
        double degPerDp = 360 / (256 * Math.pow(2, camera.zoom));
        double halfLng = widthDp() / 2 * degPerDp;
        double halfLat = heightDp() / 2 * degPerDp * Math.cos(Math.toRadians(camera.target.latitude));
        LatLng t = camera.target;
        return new Projection(new VisibleRegion(new LatLngBounds(
                new LatLng(t.latitude - halfLat, t.longitude - halfLng),
                new LatLng(t.latitude + halfLat, t.longitude + halfLng))));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * The returned polygon is neither drawn nor kept, so clear() does not reach it, unlike the
     * SDK, which draws it and removes it on clear.
     */
    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon();
    }

    /** The markers whose position lies in the visible region. */
    public List<Marker> getMapScreenMarkers() {
        LatLngBounds visible = getProjection().getVisibleRegion().latLngBounds;
        List<Marker> onScreen = new ArrayList<Marker>();
        for (Marker marker : markers) {
            if (marker.getPosition() != null && visible.contains(marker.getPosition())) {
                onScreen.add(marker);
            }
        }
        return onScreen;
    }

    public void clear() {
        markers.clear();
    }

    private double widthDp() {
        return view.getWidth() > 0 ? view.getWidth() / view.getResources().getDisplayMetrics().density : 360;
    }

    private double heightDp() {
        return view.getHeight() > 0 ? view.getHeight() / view.getResources().getDisplayMetrics().density : 640;
    }

    private static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
