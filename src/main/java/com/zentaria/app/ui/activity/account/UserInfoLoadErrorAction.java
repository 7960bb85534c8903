/*
 * Shared RxJava Action1 that casts its argument to Throwable and hands it to the static
 * SettingUserInfoActivity.onCarnumHeaderClickError. An argument that is not a Throwable raises
 * ClassCastException.
 */
package com.zentaria.app.ui.activity.account;

final class UserInfoLoadErrorAction implements rx.functions.Action1 {
  private static final UserInfoLoadErrorAction instance = new UserInfoLoadErrorAction();

  private UserInfoLoadErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(java.lang.Object throwable) {
    SettingUserInfoActivity.onCarnumHeaderClickError((Throwable) throwable);
  }
}
