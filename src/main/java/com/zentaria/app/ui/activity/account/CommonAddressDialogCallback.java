/*
 * Carries a list position into a MaterialDialog button callback, so a press reaches
 * onDialogPositive together with the row the dialog was built for. of goes through create and
 * makes a new callback on each call.
 */
package com.zentaria.app.ui.activity.account;

final class CommonAddressDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final CommonAddressActivity activity;
  /**
   * Fixed when the callback is made; build a fresh callback for each dialog so the handler gets
   * the matching row.
   */
  private final int position;

  private CommonAddressDialogCallback(CommonAddressActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback of(CommonAddressActivity activity, int position) {
    return create(activity, position);
  }

  private static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(CommonAddressActivity activity, int position) {
    return new CommonAddressDialogCallback(activity, position);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog,
      com.afollestad.materialdialogs.DialogAction which) {
    // The position comes first, ahead of the dialog and the pressed action.
    activity.onDialogPositive(position,dialog,which);
  }
}
