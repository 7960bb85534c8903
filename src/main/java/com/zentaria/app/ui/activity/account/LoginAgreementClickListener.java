/*
 * Debounced click target that asks LoginActivity to show its agreement. The ButterKnife base class
 * filters repeated taps before doClick runs.
 */
package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

class LoginAgreementClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginAgreementClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.seeAgreement();
  }
}
