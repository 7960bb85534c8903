/*
 * Debounced handler that the view binder attaches to rl_search; accepted taps call
 * HomeMapFragment.search, which opens nearby search around the presenter's target point.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
  final HomeMapFragment$$ViewBinder binder;
  final HomeMapFragment fragment;

  SearchClickListener(HomeMapFragment$$ViewBinder binder, HomeMapFragment target) {
    super();
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) { 
    fragment.search();
  }
}
