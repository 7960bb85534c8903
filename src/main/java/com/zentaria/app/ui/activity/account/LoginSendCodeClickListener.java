/*
 * Debounced click target that calls LoginActivity.sendVerifyCode. The ButterKnife base class
 * screens out rapid repeat taps before doClick runs.
 */
package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

class LoginSendCodeClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginSendCodeClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.sendVerifyCode();
  }
}
