package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click target on the settings home screen that calls SettingHomeActivity.logout. Rapid
 * repeat taps are filtered by the ButterKnife base class before doClick.
 */
class SettingHomeLogoutClickListener extends DebouncingOnClickListener {
  final SettingHomeActivity$$ViewBinder binder;
  final SettingHomeActivity activity;

  SettingHomeLogoutClickListener(SettingHomeActivity$$ViewBinder binder, SettingHomeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.logout();
  }
}
