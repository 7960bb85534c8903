package com.zentaria.app.ui.activity.account;

/**
 * Stateless shared callback for negative dialog buttons, so it keeps no activity alive.
 */
final class UserInfoDialogSingletonCallback implements com.afollestad.materialdialogs.n.j {
  private static final UserInfoDialogSingletonCallback instance = new UserInfoDialogSingletonCallback();

  private UserInfoDialogSingletonCallback() {
  }

  public static com.afollestad.materialdialogs.n.j getInstance() {
    return instance;
  }

  @Override
  public void a(com.afollestad.materialdialogs.n arg0,
      com.afollestad.materialdialogs.j arg1) {
    // Delegates to the static handler, which is why no instance is needed.
    SettingUserInfoActivity.onDialogNegative(arg0,arg1);
  }
}
