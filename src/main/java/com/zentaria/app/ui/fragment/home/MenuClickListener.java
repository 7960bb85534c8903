/*
 * Debounced handler that the view binder attaches to iv_main_leftmenu; accepted taps call
 * HomeMapFragment.clickMenu, which calls update on the host's Refreshable.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuClickListener extends DebouncingOnClickListener {
  final HomeMapFragment$$ViewBinder binder;
  final HomeMapFragment fragment;

  MenuClickListener(HomeMapFragment$$ViewBinder binder, HomeMapFragment target) {
    super();
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) { 
    fragment.clickMenu();
  }
}
