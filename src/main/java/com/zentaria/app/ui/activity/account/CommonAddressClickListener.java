/*
 * Adapts CommonAddressActivity to View.OnClickListener. of delegates to create, so each call
 * yields a new listener that keeps the activity referenced while a view holds it.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

/**
 * Forwards taps on the add-address button to the activity's handler.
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
    // The clicked view reaches onAddAddressClick unchanged.
    activity.onAddAddressClick(view);
  }
}
