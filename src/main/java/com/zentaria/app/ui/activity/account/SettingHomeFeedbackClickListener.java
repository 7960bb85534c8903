package com.zentaria.app.ui.activity.account;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click target on the settings home screen that calls
 * SettingHomeActivity.intentFeedBack. The ButterKnife base class filters rapid repeat taps before
 * doClick runs.
 */
class SettingHomeFeedbackClickListener extends DebouncingOnClickListener {
  final SettingHomeActivity$$ViewBinder binder;
  final SettingHomeActivity activity;

  SettingHomeFeedbackClickListener(SettingHomeActivity$$ViewBinder binder, SettingHomeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.intentFeedBack();
  }
}
