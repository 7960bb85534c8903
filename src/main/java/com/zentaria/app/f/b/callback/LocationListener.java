package com.zentaria.app.f.b.callback;

import com.amap.api.location.AMapLocation;

/**
 * Told of the first good location fix; OrderMapController passes null when it resets the order.
 */
public interface LocationListener {
    /**
     * The location may be null on a reset, so check it before use.
     */
    void onLocationChanged(AMapLocation location);
}
