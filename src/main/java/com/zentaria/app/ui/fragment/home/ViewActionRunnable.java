package com.zentaria.app.ui.fragment.home;

import android.view.View;

/**
 * Defers handleMenuClick for a given view, so it can be posted to run later.
 */
final class ViewActionRunnable implements Runnable {
  private final HomeLeftMenuFragment fragment;

  private final View view;

  private ViewActionRunnable(HomeLeftMenuFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  public static Runnable create(HomeLeftMenuFragment fragment, View view) {
    return new ViewActionRunnable(fragment, view);
  }

  @Override
  public void run() {
    fragment.handleMenuClick(view);
  }
}
