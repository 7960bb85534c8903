package com.zentaria.app.ui.view;

import android.view.View;

import com.zentaria.app.model.order.DriverInfo;

/**
 * Binds a DriverInfo to a click and forwards it to onCallDriverClick for that item.
 */
final class BottomItemToggleListener implements View.OnClickListener {
    private final HomeMapBottomView view;
    private final DriverInfo item;

    private BottomItemToggleListener(HomeMapBottomView view, DriverInfo item) {
        this.view = view;
        this.item = item;
    }

    public static View.OnClickListener create(HomeMapBottomView view, DriverInfo item) {
        return new BottomItemToggleListener(view, item);
    }

    @Override public void onClick(View v) {
        view.onCallDriverClick(item, v);
    }
}
