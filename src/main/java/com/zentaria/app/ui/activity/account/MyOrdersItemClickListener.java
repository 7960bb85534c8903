/*
 * Forwards taps on order-list rows to MyOrdersActivity.onItemClick, passing the AdapterView
 * arguments unchanged. Each call to of builds a new listener through create.
 */
package com.zentaria.app.ui.activity.account;

import android.widget.AdapterView;

final class MyOrdersItemClickListener implements AdapterView.OnItemClickListener {
  private final MyOrdersActivity activity;

  private MyOrdersItemClickListener(MyOrdersActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener of(MyOrdersActivity activity) {
    return create(activity);
  }

  private static AdapterView.OnItemClickListener create(MyOrdersActivity activity) {
    return new MyOrdersItemClickListener(activity);
  }

  @Override
  public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position,
      long id) {
    // position and id arrive as the AdapterView reports them; no offset is applied here.
    activity.onItemClick(parent,view,position,id);
  }
}
