package com.zentaria.app.ui.fragment.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap that moves the map back to the user's location.
 */
class BackLocationClickListener extends DebouncingOnClickListener {
  final HomeMapFragment$$ViewBinder binder;
  final HomeMapFragment fragment;

  BackLocationClickListener(HomeMapFragment$$ViewBinder binder, HomeMapFragment target) {
    super();
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) { 
    fragment.backLocation();
  }
}
