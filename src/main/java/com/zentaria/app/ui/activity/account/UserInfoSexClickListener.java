/*
 * Forwards clicks on the sex view to SettingUserInfoActivity.onSexClick, passing the view as
 * given. of delegates to create, which builds a new listener that holds the activity.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class UserInfoSexClickListener implements View.OnClickListener {
  private final SettingUserInfoActivity activity;

  private UserInfoSexClickListener(SettingUserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(SettingUserInfoActivity activity) {
    return create(activity);
  }

  private static View.OnClickListener create(SettingUserInfoActivity activity) {
    return new UserInfoSexClickListener(activity);
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onSexClick(view);
  }
}
