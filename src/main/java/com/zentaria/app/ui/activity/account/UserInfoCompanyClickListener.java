/*
 * Forwards clicks on the company view to SettingUserInfoActivity.onCompanyClick with the view
 * unchanged. of delegates to create, so each call produces a new listener that holds the activity.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class UserInfoCompanyClickListener implements View.OnClickListener {
  private final SettingUserInfoActivity activity;

  private UserInfoCompanyClickListener(SettingUserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(SettingUserInfoActivity activity) {
    return create(activity);
  }

  private static View.OnClickListener create(SettingUserInfoActivity activity) {
    return new UserInfoCompanyClickListener(activity);
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onCompanyClick(view);
  }
}
