/*
 * Stateless dialog button callback kept as one shared instance. Presses go to the static
 * CommonAddressActivity.onDialogNegative, so it holds no activity reference.
 */
package com.zentaria.app.ui.activity.account;

final class CommonAddressDialogSingletonCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  /**
   * Built once when the class loads; getInstance returns this same object every time.
   */
  private static final CommonAddressDialogSingletonCallback instance = new CommonAddressDialogSingletonCallback();

  private CommonAddressDialogSingletonCallback() {
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
    return instance;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog,
      com.afollestad.materialdialogs.DialogAction which) {
    CommonAddressActivity.onDialogNegative(dialog,which);
  }
}
