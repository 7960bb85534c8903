// Stand-in for the AMap SDK's com.amap.api.maps.model.Polygon (not served): a drawn area the
// stand-in does not draw.
package com.amap.api.maps.model;

public final class Polygon {

    public void setFillColor(int color) {
    }

    public void setStrokeColor(int color) {
    }

    public void setStrokeWidth(float width) {
    }

    public void setVisible(boolean visible) {
    }
}
