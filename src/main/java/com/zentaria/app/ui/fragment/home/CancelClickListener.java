/*
 * Forwards taps on the cancel-order label, which showDriverStatus binds during driver stages, to
 * HomeMapFragment.onCancelClicked and from there to the bottom view's showCancelOrder.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
  private final HomeMapFragment fragment;

  private CancelClickListener(HomeMapFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeMapFragment fragment) {
    return new CancelClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCancelClicked(view);
  }
}
