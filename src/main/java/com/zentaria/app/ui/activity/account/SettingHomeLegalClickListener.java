package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click target on the settings home screen that calls SettingHomeActivity.legal. The
 * ButterKnife base class filters rapid repeat taps before doClick runs.
 */
class SettingHomeLegalClickListener extends DebouncingOnClickListener {
  final SettingHomeActivity$$ViewBinder binder;
  final SettingHomeActivity activity;

  SettingHomeLegalClickListener(SettingHomeActivity$$ViewBinder binder, SettingHomeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.legal();
  }
}
