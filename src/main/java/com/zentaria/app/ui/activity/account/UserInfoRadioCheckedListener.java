/*
 * Forwards RadioGroup selection changes to SettingUserInfoActivity.onRadioCheckedChanged. of
 * builds a new listener through create on each call.
 */
package com.zentaria.app.ui.activity.account;

import android.widget.RadioGroup;

final class UserInfoRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final SettingUserInfoActivity activity;

  private UserInfoRadioCheckedListener(SettingUserInfoActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener of(SettingUserInfoActivity activity) {
    return create(activity);
  }

  private static RadioGroup.OnCheckedChangeListener create(SettingUserInfoActivity activity) {
    return new UserInfoRadioCheckedListener(activity);
  }

  @Override
  public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
    // checkedId is the id of the newly checked button, or -1 when the group's selection is
    // cleared.
    activity.onRadioCheckedChanged(group,checkedId);
  }
}
