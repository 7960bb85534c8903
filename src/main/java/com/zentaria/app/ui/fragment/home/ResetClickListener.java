/*
 * Bound by showCancelOrderButton once an order or pick-up is submitted, replacing the pick/park
 * toggle; taps reach HomeMapFragment.onResetClicked and so the presenter's cancelOrder.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;

/**
 * Routes taps to onResetClicked, which cancels the order with reason 0.
 */
final class ResetClickListener implements View.OnClickListener {
  private final HomeMapFragment fragment;

  private ResetClickListener(HomeMapFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeMapFragment fragment) {
    return new ResetClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onResetClicked(view);
  }
}
