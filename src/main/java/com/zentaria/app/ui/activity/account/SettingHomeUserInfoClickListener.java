package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click target on the settings home screen that calls
 * SettingHomeActivity.intentSettingUserinfo. The ButterKnife base class drops rapid repeat taps
 * before doClick runs.
 */
class SettingHomeUserInfoClickListener extends DebouncingOnClickListener {
  final SettingHomeActivity$$ViewBinder binder;
  final SettingHomeActivity activity;

  SettingHomeUserInfoClickListener(SettingHomeActivity$$ViewBinder binder, SettingHomeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.intentSettingUserinfo();
  }
}
