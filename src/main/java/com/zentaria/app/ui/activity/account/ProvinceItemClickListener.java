package com.zentaria.app.ui.activity.account;

import android.widget.AdapterView;

/**
 * Passes province-list item clicks to the activity unchanged; the activity owns all position
 * handling.
 */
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
  public void onItemClick(android.widget.AdapterView arg0, android.view.View arg1, int arg2,
      long arg3) {
    // Position and id are forwarded as given, so the handler must map them against the data
    // currently shown.
    activity.onProvinceItemClick(arg0,arg1,arg2,arg3);
  }
}
