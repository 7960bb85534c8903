/*
 * Forwards clicks on the address view to SettingUserInfoActivity.onAddressClick, passing the view
 * unchanged. of delegates to create, and each call builds a new listener that holds the activity.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

final class UserInfoAddressClickListener implements View.OnClickListener {
  private final SettingUserInfoActivity activity;

  private UserInfoAddressClickListener(SettingUserInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(SettingUserInfoActivity activity) {
    return create(activity);
  }

  private static View.OnClickListener create(SettingUserInfoActivity activity) {
    return new UserInfoAddressClickListener(activity);
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onAddressClick(view);
  }
}
