/*
 * Forwards clicks on the birthday view to SettingUserInfoActivity.onBirthdayClick, passing the
 * view as given. of delegates to create, and each call yields a new listener that holds the
 * activity.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class UserInfoBirthdayClickListener implements View.OnClickListener {
  private final SettingUserInfoActivity activity;

  private UserInfoBirthdayClickListener(SettingUserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(SettingUserInfoActivity activity) {
    return create(activity);
  }

  private static View.OnClickListener create(SettingUserInfoActivity activity) {
    return new UserInfoBirthdayClickListener(activity);
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onBirthdayClick(view);
  }
}
