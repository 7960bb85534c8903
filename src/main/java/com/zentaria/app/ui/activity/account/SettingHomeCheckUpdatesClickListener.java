package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click target on the settings home screen that calls SettingHomeActivity.checkUpdates.
 * The ButterKnife base class drops rapid repeat taps before doClick.
 */
class SettingHomeCheckUpdatesClickListener extends DebouncingOnClickListener {
  final SettingHomeActivity$$ViewBinder binder;
  final SettingHomeActivity activity;

  SettingHomeCheckUpdatesClickListener(SettingHomeActivity$$ViewBinder binder, SettingHomeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.checkUpdates();
  }
}
