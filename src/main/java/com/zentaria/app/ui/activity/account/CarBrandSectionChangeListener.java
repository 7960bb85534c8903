/*
 * Scrolls the brand list to the first row of the section picked on the section bar, using the
 * adapter for the lookup and brandListView for the jump.
 */
package com.zentaria.app.ui.activity.account;

import com.zentaria.app.ui.adapter.account.SortListAdapter;
import com.zentaria.app.ui.widgets.SectionBarView;

class CarBrandSectionChangeListener implements SectionBarView.OnSectionSelectedListener {
  final SettingSelectorCarBrandsActivity activity;
  final SortListAdapter adapter;

  CarBrandSectionChangeListener(SettingSelectorCarBrandsActivity activity, SortListAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public void onSectionSelected(String section) {
    // Only the first character is used, so an empty section string throws; "B" looks up 'B', and a
    // result of 12 selects row 12.
    int index = adapter.getPositionForSection(section.charAt(0));
    // -1 means no row has that letter, and the list stays where it is.
    if (index != -1) {
      activity.brandListView.setSelection(index);
    }
  }
}
