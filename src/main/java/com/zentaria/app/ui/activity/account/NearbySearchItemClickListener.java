/*
 * Adapter item click listener that hands the parent, the clicked view, its position and its row id
 * unchanged to NearbySearchActivity.onItemClick; the constructor is private, so the static of
 * factory is the only way to build one.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;
import android.widget.AdapterView;

final class NearbySearchItemClickListener implements AdapterView.OnItemClickListener {
    private final NearbySearchActivity activity;

    private NearbySearchItemClickListener(NearbySearchActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener of(NearbySearchActivity activity) {
        return new NearbySearchItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }
}
