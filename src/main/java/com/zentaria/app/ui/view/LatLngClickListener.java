/*
 * Click listener that fixes one map LatLng at creation and, on every tap, passes it with the
 * tapped view to HomeMapBottomView.onServerAreaClick; to target another point, make a new listener
 * through create.
 */
package com.zentaria.app.ui.view;

import android.view.View;

import com.amap.api.maps.model.LatLng;

final class LatLngClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;
    private final LatLng latLng;

    private LatLngClickListener(HomeMapBottomView owner, LatLng latLng) {
        this.owner = owner;
        this.latLng = latLng;
    }

    public static View.OnClickListener create(HomeMapBottomView owner, LatLng latLng) {
        return new LatLngClickListener(owner, latLng);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner, LatLng latLng) {
        return new LatLngClickListener(owner, latLng);
    }

    @Override
    public void onClick(View btn) {
        owner.onServerAreaClick(latLng, btn);
    }
}
