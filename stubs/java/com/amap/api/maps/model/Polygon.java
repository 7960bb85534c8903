// Stand-in for the AMap SDK's com.amap.api.maps.model.Polygon (not served): a polygon kept as data.
package com.amap.api.maps.model;

import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private boolean visible = true;

    public Polygon(PolygonOptions options) {
        this.points = options.getPoints();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
