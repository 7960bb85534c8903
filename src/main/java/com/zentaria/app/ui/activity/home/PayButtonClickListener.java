/*
 * Debounced click handler for the pay button: accepted taps reach doClick, which calls
 * PaymentOrderActivity.pay, and Butter Knife filters rapid repeats.
 */
package com.zentaria.app.ui.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayButtonClickListener extends DebouncingOnClickListener {
    final PaymentOrderActivity$$ViewBinder binder;
    final PaymentOrderActivity activity;

    PayButtonClickListener(PaymentOrderActivity$$ViewBinder binder, PaymentOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.pay();
    }
}
