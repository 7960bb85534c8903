/*
 * Debounced click target that calls LoginActivity.hideKeyboard. Repeated taps are filtered by the
 * ButterKnife base class before doClick is reached.
 */
package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

class LoginHideKeyboardClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginHideKeyboardClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.hideKeyboard();
  }
}
