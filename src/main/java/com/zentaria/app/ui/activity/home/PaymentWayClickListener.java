/*
 * Forwards each click to the payment order activity's chosePaymentWay method with the clicked
 * view; ButterKnife's DebouncingOnClickListener ignores repeat clicks until the re-enable message
 * it posts has run.
 */
package com.zentaria.app.ui.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentWayClickListener extends DebouncingOnClickListener {
  final PaymentOrderActivity$$ViewBinder binder;
  final PaymentOrderActivity activity;

  PaymentWayClickListener(PaymentOrderActivity$$ViewBinder binder, PaymentOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.chosePaymentWay(view);
  }
}
