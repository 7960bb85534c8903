// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptor (not served): a marker icon,
// which the stand-in does not draw.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
