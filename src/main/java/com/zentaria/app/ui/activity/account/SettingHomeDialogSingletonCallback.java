/*
 * Stateless dialog button callback kept as one shared instance. Presses are forwarded to the
 * static SettingHomeActivity.onDialogNegative, so no activity is referenced.
 */
package com.zentaria.app.ui.activity.account;

final class SettingHomeDialogSingletonCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  /**
   * Created once at class load; getInstance hands out this same object.
   */
  private static final SettingHomeDialogSingletonCallback instance = new SettingHomeDialogSingletonCallback();

  private SettingHomeDialogSingletonCallback() {
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
    return instance;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog,
      com.afollestad.materialdialogs.DialogAction which) {
    SettingHomeActivity.onDialogNegative(dialog,which);
  }
}
