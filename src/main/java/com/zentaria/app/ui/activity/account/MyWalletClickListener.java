/*
 * Click listener that passes each click and its view to MyWalletActivity.onParkingTicketClick; the
 * constructor is private, so the static of factory is the only way to build one.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class MyWalletClickListener implements View.OnClickListener {
    private final MyWalletActivity activity;

    private MyWalletClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(MyWalletActivity activity) {
        return new MyWalletClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onParkingTicketClick(view);
    }
}
