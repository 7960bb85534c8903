/*
 * Forwards taps on address-list rows to the activity's onAddressItemClick with all four
 * AdapterView arguments unchanged. of goes through create and builds a new listener on each call.
 */
package com.zentaria.app.ui.activity.account;

import android.widget.AdapterView;

final class CommonAddressItemClickListener implements AdapterView.OnItemClickListener {
  private final CommonAddressActivity activity;

  private CommonAddressItemClickListener(CommonAddressActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener of(CommonAddressActivity activity) {
    return create(activity);
  }

  private static AdapterView.OnItemClickListener create(CommonAddressActivity activity) {
    return new CommonAddressItemClickListener(activity);
  }

  @Override
  public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position,
      long id) {
    // position is the row index in the adapter, and id is the id the adapter reports for that row.
    activity.onAddressItemClick(parent,view,position,id);
  }
}
