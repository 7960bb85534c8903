// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptorFactory (not served).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Both methods ignore their argument here, unlike the SDK, which loads the image.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
