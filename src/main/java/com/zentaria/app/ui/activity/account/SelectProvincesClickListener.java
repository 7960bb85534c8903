package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click target on the user-info screen that calls
 * SettingUserInfoActivity.intentSelectorProvinces. Repeated taps are filtered by the ButterKnife
 * base class before doClick is reached.
 */
class SelectProvincesClickListener extends DebouncingOnClickListener {
  final SettingUserInfoActivity$$ViewBinder binder;
  final SettingUserInfoActivity activity;

  SelectProvincesClickListener(SettingUserInfoActivity$$ViewBinder binder, SettingUserInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.intentSelectorProvinces();
  }
}
