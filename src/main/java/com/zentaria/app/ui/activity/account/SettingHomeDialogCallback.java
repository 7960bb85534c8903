/*
 * Dialog button callback bound to one SettingHomeActivity; each press forwards the dialog and the
 * pressed action to that instance's onDialogPositive. of builds a new callback through create on
 * each call.
 */
package com.zentaria.app.ui.activity.account;

final class SettingHomeDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final SettingHomeActivity activity;

  private SettingHomeDialogCallback(SettingHomeActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback of(SettingHomeActivity activity) {
    return create(activity);
  }

  private static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(SettingHomeActivity activity) {
    return new SettingHomeDialogCallback(activity);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog,
      com.afollestad.materialdialogs.DialogAction which) {
    // SettingHomeDialogSingletonCallback calls a static method, but this one targets the captured
    // activity instance.
    activity.onDialogPositive(dialog,which);
  }
}
