package com.zentaria.app.ui.activity.account;

/**
 * Stateless shared negative-button callback, so it holds no activity reference.
 */
final class CommonAddressDialogSingletonCallback implements com.afollestad.materialdialogs.n.j {
  private static final CommonAddressDialogSingletonCallback instance = new CommonAddressDialogSingletonCallback();

  private CommonAddressDialogSingletonCallback() {
  }

  public static com.afollestad.materialdialogs.n.j getInstance() {
    return instance;
  }

  @Override
  public void a(com.afollestad.materialdialogs.n arg0,
      com.afollestad.materialdialogs.j arg1) {
    // Delegates to the static handler; dismissal needs no per-row data.
    CommonAddressActivity.onDialogNegative(arg0,arg1);
  }
}
