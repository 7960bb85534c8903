// Stand-in for the AMap SDK's com.amap.api.maps.model.Marker (not served): a marker kept as data in
// its map's list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> markers;
    /**
     * The title is fixed at creation, since this stub lacks the SDK's setTitle.
     */
    private final String title;
    private LatLng position;
    private float rotateAngle;

    public Marker(MarkerOptions options, List<Marker> markers) {
        this.markers = markers;
        this.title = options.getTitle();
        this.position = options.getPosition();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setRotateAngle(float angle) {
        this.rotateAngle = angle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        markers.remove(this);
    }
}
