/*
 * Stateless dialog button callback kept as one shared instance. Presses go to the static
 * SettingUserInfoActivity.onDialogNegative, so no activity is referenced.
 */
package com.zentaria.app.ui.activity.account;

final class UserInfoDialogSingletonCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  /**
   * Made once at class load; getInstance returns this same object on every call.
   */
  private static final UserInfoDialogSingletonCallback instance = new UserInfoDialogSingletonCallback();

  private UserInfoDialogSingletonCallback() {
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
    return instance;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog,
      com.afollestad.materialdialogs.DialogAction which) {
    SettingUserInfoActivity.onDialogNegative(dialog,which);
  }
}
