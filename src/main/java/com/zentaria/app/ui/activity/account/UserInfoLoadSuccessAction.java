package com.zentaria.app.ui.activity.account;

/**
 * Action for taps on the plate prefix; it keeps the activity referenced until the subscription
 * ends.
 */
final class UserInfoLoadSuccessAction implements rx.functions.Action1 {
  private final SettingUserInfoActivity activity;

  private UserInfoLoadSuccessAction(SettingUserInfoActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 of(SettingUserInfoActivity activity) {
    return create(activity);
  }

  private static rx.functions.Action1 create(SettingUserInfoActivity activity) {
    return new UserInfoLoadSuccessAction(activity);
  }

  @Override
  public void call(java.lang.Object click) {
    // The cast requires the source to emit Void; any other item type throws ClassCastException
    // here.
    activity.onCarnumHeaderClick((Void) click);
  }
}
