package com.zentaria.app.ui.activity.account;

import android.view.View;

/**
 * Forwards taps on the address view to the activity's address handler.
 */
final class CommonAddressClickListener implements View.OnClickListener {
  private final CommonAddressActivity activity;

  private CommonAddressClickListener(CommonAddressActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(CommonAddressActivity activity) {
    return create(activity);
  }

  private static View.OnClickListener create(CommonAddressActivity activity) {
    return new CommonAddressClickListener(activity);
  }

  @Override
  public void onClick(android.view.View view) {
    // The tapped view is passed through unchanged.
    activity.onAddressClick(view);
  }
}
