/*
 * Forwards taps on province-list rows to SettingSelectorProvincesActivity.onProvinceItemClick
 * without changing any argument. of calls create, which builds a new listener each time.
 */
package com.zentaria.app.ui.activity.account;

import android.widget.AdapterView;

final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
  private final SettingSelectorProvincesActivity activity;

  private ProvinceItemClickListener(SettingSelectorProvincesActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener of(SettingSelectorProvincesActivity activity) {
    return create(activity);
  }

  private static AdapterView.OnItemClickListener create(SettingSelectorProvincesActivity activity) {
    return new ProvinceItemClickListener(activity);
  }

  @Override
  public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position,
      long id) {
    // No list is captured here, unlike CarBrandItemClickListener, so the activity must resolve
    // position against its own current data.
    activity.onProvinceItemClick(parent,view,position,id);
  }
}
