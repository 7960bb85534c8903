/*
 * Click listener that passes each click and its view to MyWalletActivity.onExchangeClick; the
 * constructor is private, so the static of factory is the only way to build one.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class MyWalletSecondClickListener implements View.OnClickListener {
    private final MyWalletActivity activity;

    private MyWalletSecondClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(MyWalletActivity activity) {
        return new MyWalletSecondClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onExchangeClick(view);
    }
}
