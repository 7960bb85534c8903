/*
 * Holds one DriverInfo and, when the bound view is clicked, passes that item and the clicked view
 * to the bottom view's onServicerSmallClick; instances come only from the static create factory.
 */
package com.zentaria.app.ui.view;

import android.view.View;

import com.zentaria.app.model.order.DriverInfo;

final class BottomItemClickListener implements View.OnClickListener {
    private final HomeMapBottomView view;
    private final DriverInfo item;

    private BottomItemClickListener(HomeMapBottomView view, DriverInfo item) {
        this.view = view;
        this.item = item;
    }

    public static View.OnClickListener create(HomeMapBottomView view, DriverInfo item) {
        return new BottomItemClickListener(view, item);
    }

    @Override
    public void onClick(View v) {
        view.onServicerSmallClick(item, v);
    }
}
