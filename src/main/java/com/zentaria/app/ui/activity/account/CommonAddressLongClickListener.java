/*
 * Forwards long presses on address-list rows to onAddressItemLongClick and hands the activity's
 * answer back to the AdapterView. of builds a new listener through create on each call.
 */
package com.zentaria.app.ui.activity.account;

import android.widget.AdapterView;

final class CommonAddressLongClickListener implements AdapterView.OnItemLongClickListener {
  private final CommonAddressActivity activity;

  private CommonAddressLongClickListener(CommonAddressActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemLongClickListener of(CommonAddressActivity activity) {
    return create(activity);
  }

  private static AdapterView.OnItemLongClickListener create(CommonAddressActivity activity) {
    return new CommonAddressLongClickListener(activity);
  }

  @Override
  public boolean onItemLongClick(android.widget.AdapterView parent, android.view.View view, int position,
      long id) {
    // Returning true marks the long press as handled, so no regular item click follows it; false
    // lets that click through.
    return activity.onAddressItemLongClick(parent,view,position,id);
  }
}
