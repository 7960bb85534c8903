// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch (not served):
// reverse geocoding over the places file. It answers on the main looper with code 0: the places
// within the query's radius, nearest first, and the address of the nearest place as the formatted
// address ("" when the file holds no place).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final LatLonPoint point = query.getPoint();
        handler.post(() -> {
            PoiItem nearest = Places.nearest(point);
            RegeocodeAddress address = new RegeocodeAddress(nearest == null ? "" : nearest.getSnippet(),
                    Places.within(point, query.getRadius()));
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(query, address), 0);
            }
        });
    }
}
