/*
 * Reacts to map camera moves for OrderMapController and reads and writes its fields directly.
 * While the camera moves it tells the view the map is moving. When a move ends it records the zoom
 * and, if no order id is set, the new target. It then either reports no network or starts an async
 * reverse geocode of that target.
 */
package com.zentaria.app.map.presenter;

import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.zentaria.app.util.NetworkUtils;

class CameraChangeListener implements AMap.OnCameraChangeListener {

    final OrderMapController presenter;

    CameraChangeListener(OrderMapController presenter) {
        this.presenter = presenter;
    }

    @Override public void onCameraChange(CameraPosition cameraPosition) {
        presenter.orderView.onMapMoving();
    }

    @Override public void onCameraChangeFinish(final CameraPosition cameraPosition) {
        // A finish event with the same zoom and target as the last recorded ones is ignored, so
        // repeated identical events start no second lookup.
        if (presenter.mapZoom == cameraPosition.zoom
            && presenter.targetLat == cameraPosition.target.latitude
            && presenter.targetLng == cameraPosition.target.longitude) {
            return;
        }

        presenter.mapZoom = cameraPosition.zoom;
        // With an order id set only the zoom is updated. The stored target stays as it was and no
        // geocode is started.
        if (TextUtils.isEmpty(presenter.orderId)) {
            presenter.targetLat = cameraPosition.target.latitude;
            presenter.targetLng = cameraPosition.target.longitude;

            // When offline, the no-network state is shown and no geocode is started, so targetLat
            // and targetLng still update.
            if (NetworkUtils.getNetworkType(presenter.context)
                == NetworkUtils.NETWORK_TYPE_NONE) {
                presenter.orderView.onNoNetwork();
            } else {
                // The view is null-checked here.
                if (presenter.orderView != null) {
                    presenter.orderView.onMapStopped();
                }

                presenter.regeocodeQuery.setPoint(
                    new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
                presenter.geocodeSearch.getFromLocationAsyn(presenter.regeocodeQuery);
            }
        }
    }
}
