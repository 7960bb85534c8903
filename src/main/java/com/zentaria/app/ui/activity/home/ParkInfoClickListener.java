/*
 * Forwards each click to the payment order activity's lookDetailsParkInfo method; ButterKnife's
 * DebouncingOnClickListener ignores repeat clicks until the re-enable message it posts to the view
 * has run.
 */
package com.zentaria.app.ui.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ParkInfoClickListener extends DebouncingOnClickListener {
  final PaymentOrderActivity$$ViewBinder binder;
  final PaymentOrderActivity activity;

  ParkInfoClickListener(PaymentOrderActivity$$ViewBinder binder, PaymentOrderActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.lookDetailsParkInfo();
  }
}
