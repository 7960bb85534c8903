/*
 * Click listener that holds a MyOrdersDetailActivity and passes each click's view to its
 * onParkingUnlikeClick; the constructor is private, so instances come only from the static of
 * factory.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class MyOrdersDetailParkingUnlikeClickListener implements View.OnClickListener {
    private final MyOrdersDetailActivity activity;

    private MyOrdersDetailParkingUnlikeClickListener(MyOrdersDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(MyOrdersDetailActivity activity) {
        return new MyOrdersDetailParkingUnlikeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onParkingUnlikeClick(view);
    }
}
