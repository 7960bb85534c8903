/*
 * Debounced click handler for the coupon row on the payment screen: accepted taps reach doClick,
 * which calls the activity's choseTicket, and Butter Knife filters rapid repeats.
 */
package com.zentaria.app.ui.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseTicketClickListener extends DebouncingOnClickListener {
    final PaymentOrderActivity$$ViewBinder binder;
    final PaymentOrderActivity activity;

    ChooseTicketClickListener(PaymentOrderActivity$$ViewBinder binder, PaymentOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.choseTicket();
    }
}
