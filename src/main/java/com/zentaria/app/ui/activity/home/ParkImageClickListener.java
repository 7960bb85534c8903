/*
 * Click listener for one pager photo: it keeps the index it was created with, and each click calls
 * ParkDetailsActivity.previewImage with that index and the clicked view.
 */
package com.zentaria.app.ui.activity.home;

import android.view.View;

final class ParkImageClickListener implements View.OnClickListener {
    private final int position;
    private final ParkDetailsActivity activity;

    private ParkImageClickListener(ParkDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static View.OnClickListener of(ParkDetailsActivity activity, int position) {
        return new ParkImageClickListener(activity, position);
    }

    @Override
    public void onClick(View view) {
        activity.previewImage(position, view);
    }
}
