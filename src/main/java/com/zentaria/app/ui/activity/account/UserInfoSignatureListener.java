/*
 * Receives a province string from ProvincePickerPopup and passes it straight to
 * SettingUserInfoActivity.onProvinceSelected. Each call to of builds a new listener through
 * create.
 */
package com.zentaria.app.ui.activity.account;

import com.zentaria.app.ui.view.ProvincePickerPopup;

final class UserInfoSignatureListener implements ProvincePickerPopup.ProvinceSelectListener {
  private final SettingUserInfoActivity activity;

  private UserInfoSignatureListener(SettingUserInfoActivity activity) {
    this.activity = activity;
  }

  public static ProvincePickerPopup.ProvinceSelectListener of(SettingUserInfoActivity activity) {
    return create(activity);
  }

  private static ProvincePickerPopup.ProvinceSelectListener create(SettingUserInfoActivity activity) {
    return new UserInfoSignatureListener(activity);
  }

  @Override
  public void onProvinceSelected(java.lang.String province) {
    // The string is forwarded as received, with no null or empty check here.
    activity.onProvinceSelected(province);
  }
}
