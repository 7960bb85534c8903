/*
 * Click listener that holds a MyOrdersDetailActivity and passes each click's view to its
 * onDialogSubmitClick; the constructor is private, so instances come only from the static of
 * factory.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class MyOrdersDetailDialogSubmitClickListener implements View.OnClickListener {
    private final MyOrdersDetailActivity activity;

    private MyOrdersDetailDialogSubmitClickListener(MyOrdersDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(MyOrdersDetailActivity activity) {
        return new MyOrdersDetailDialogSubmitClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onDialogSubmitClick(view);
    }
}
