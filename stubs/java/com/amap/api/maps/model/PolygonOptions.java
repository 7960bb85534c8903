// Stand-in for the AMap SDK's com.amap.api.maps.model.PolygonOptions (not served).
package com.amap.api.maps.model;

public final class PolygonOptions {

    public PolygonOptions add(LatLng point) {
        return this;
    }
}
