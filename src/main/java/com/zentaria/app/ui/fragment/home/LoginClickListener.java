/*
 * Debounced ButterKnife click handler that calls doLoginOrPutPhoto on the bound
 * HomeLeftMenuFragment; DebouncingOnClickListener drops taps that follow too closely.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  final HomeLeftMenuFragment$$ViewBinder binder;
  final HomeLeftMenuFragment fragment;

  LoginClickListener(HomeLeftMenuFragment$$ViewBinder binder, HomeLeftMenuFragment target) {
    super();
    this.binder = binder;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) { 
    fragment.doLoginOrPutPhoto();
  }
}
