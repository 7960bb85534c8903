/*
 * Click listener that passes each click and its view to MyOrdersActivity.onRetryClick; the
 * constructor is private, so the static of factory is the only way to build one.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class MyOrdersClickListener implements View.OnClickListener {
    private final MyOrdersActivity activity;

    private MyOrdersClickListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(MyOrdersActivity activity) {
        return new MyOrdersClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onRetryClick(view);
    }
}
