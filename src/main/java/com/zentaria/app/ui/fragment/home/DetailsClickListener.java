/*
 * Forwards taps on the details label to HomeMapFragment.onDetailsClicked. The fragment installs it
 * only from showCarParked when carInfo is set, and carInfo is read when the tap happens, not when
 * the listener is made.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;

/**
 * Opens park details for the fragment's current carInfo.
 */
final class DetailsClickListener implements View.OnClickListener {
  private final HomeMapFragment fragment;

  private DetailsClickListener(HomeMapFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeMapFragment fragment) {
    return new DetailsClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onDetailsClicked(view);
  }
}
