/*
 * Adapts a MaterialDialog list selection into a call to HomeLeftMenuFragment.onPicItemSelected,
 * passing the dialog, the tapped row view, its index and its text unchanged; create returns it
 * typed as a ListCallback.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class LeftMenuItemListener implements MaterialDialog.ListCallback {
  private final HomeLeftMenuFragment fragment;

  private LeftMenuItemListener(HomeLeftMenuFragment fragment) {
    this.fragment = fragment;
  }

  public static MaterialDialog.ListCallback create(HomeLeftMenuFragment fragment) {
    return new LeftMenuItemListener(fragment);
  }

  @Override
  public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    fragment.onPicItemSelected(dialog, itemView, which, text);
  }
}
