/*
 * Debounced click target that calls LoginActivity.doLogin. Rapid repeat taps are screened out by
 * the ButterKnife base class before doClick is reached.
 */
package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

class LoginSubmitClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginSubmitClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.doLogin();
  }
}
