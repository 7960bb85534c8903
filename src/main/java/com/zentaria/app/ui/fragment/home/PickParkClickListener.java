/*
 * Holds a fixed pick flag chosen when setCancelButtonState binds the label; each tap passes it to
 * onPickParkClicked, where true gives the pick layout and false the park layout.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;

final class PickParkClickListener implements View.OnClickListener {
  private final HomeMapFragment fragment;

  private final boolean pick;

  private PickParkClickListener(HomeMapFragment fragment, boolean pick) {
    this.fragment = fragment;
    this.pick = pick;
  }

  public static View.OnClickListener create(HomeMapFragment fragment, boolean pick) {
    return new PickParkClickListener(fragment, pick);
  }

  @Override
  public void onClick(View view) {
    fragment.onPickParkClicked(pick, view);
  }
}
