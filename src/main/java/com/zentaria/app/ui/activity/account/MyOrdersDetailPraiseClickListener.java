/*
 * Debounced click handler for the order detail screen: Butter Knife's DebouncingOnClickListener
 * drops rapid repeat taps and passes each accepted one to doClick, which calls the activity's
 * submitPraise.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyOrdersDetailPraiseClickListener extends DebouncingOnClickListener {
    final MyOrdersDetailActivity$$ViewBinder binder;
    final MyOrdersDetailActivity activity;

    MyOrdersDetailPraiseClickListener(MyOrdersDetailActivity$$ViewBinder binder, MyOrdersDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.submitPraise();
    }
}
