package com.zentaria.app.ui.view;

import android.view.View;

import com.zentaria.app.model.order.DriverInfo;

/**
 * Binds a DriverInfo to a click and forwards it to onCallDriverSmallClick for that item.
 */
final class BottomItemActionListener implements View.OnClickListener {
    private final HomeMapBottomView view;
    private final DriverInfo item;

    private BottomItemActionListener(HomeMapBottomView view, DriverInfo item) {
        this.view = view;
        this.item = item;
    }

    public static View.OnClickListener create(HomeMapBottomView view, DriverInfo item) {
        return new BottomItemActionListener(view, item);
    }

    @Override public void onClick(View v) {
        view.onCallDriverSmallClick(item, v);
    }
}
