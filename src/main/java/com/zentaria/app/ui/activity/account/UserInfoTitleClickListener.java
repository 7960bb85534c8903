/*
 * Forwards clicks on the title view to SettingUserInfoActivity.onTitleClick with the view
 * unchanged. of delegates to create, which builds a new listener that holds the activity.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class UserInfoTitleClickListener implements View.OnClickListener {
  private final SettingUserInfoActivity activity;

  private UserInfoTitleClickListener(SettingUserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(SettingUserInfoActivity activity) {
    return create(activity);
  }

  private static View.OnClickListener create(SettingUserInfoActivity activity) {
    return new UserInfoTitleClickListener(activity);
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onTitleClick(view);
  }
}
