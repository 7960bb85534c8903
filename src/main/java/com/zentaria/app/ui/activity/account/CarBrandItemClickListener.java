/*
 * Routes taps on car-brand list rows to SettingSelectorCarBrandsActivity together with the list
 * the listener was built with. Each call to of goes through create and builds a new listener.
 */
package com.zentaria.app.ui.activity.account;

import android.widget.AdapterView;

import java.util.List;

final class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
  private final SettingSelectorCarBrandsActivity activity;
  /**
   * This raw List comes back as the first argument of onBrandItemClick, so the activity gets the
   * same list object it supplied.
   */
  private final List list;

  private CarBrandItemClickListener(SettingSelectorCarBrandsActivity activity,
      List list) {
    this.activity = activity;
    this.list = list;
  }

  public static AdapterView.OnItemClickListener of(SettingSelectorCarBrandsActivity activity, List list) {
    return create(activity, list);
  }

  private static AdapterView.OnItemClickListener create(SettingSelectorCarBrandsActivity activity,
      List list) {
    return new CarBrandItemClickListener(activity, list);
  }

  @Override
  public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position,
      long id) {
    activity.onBrandItemClick(list,parent,view,position,id);
  }
}
