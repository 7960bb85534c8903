package com.zentaria.app.ui.activity.account;

/**
 * Success action for the user-info load; it keeps the activity referenced until the subscription
 * ends.
 */
final class UserInfoLoadSuccessAction implements rx.d.c_2 {
  private final SettingUserInfoActivity activity;

  private UserInfoLoadSuccessAction(SettingUserInfoActivity activity) {
    this.activity = activity;
  }

  public static rx.d.c_2 of(SettingUserInfoActivity activity) {
    return create(activity);
  }

  private static rx.d.c_2 create(SettingUserInfoActivity activity) {
    return new UserInfoLoadSuccessAction(activity);
  }

  @Override
  public void call(java.lang.Object arg0) {
    // The cast requires the source to emit Void; any other item type throws ClassCastException
    // here.
    activity.onLoadSuccess((Void) arg0);
  }
}
