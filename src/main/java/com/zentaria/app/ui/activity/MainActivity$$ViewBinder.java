/*
 * Binds MainActivity's drawer layout, map container and menu container by id, and findRequiredView
 * fails if any of them is missing from the layout. unbind nulls the same three fields, so the
 * Activity no longer holds those views. The string arguments only name the field in error
 * messages.
 */
package com.zentaria.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

public class MainActivity$$ViewBinder<T extends MainActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
    view = finder.findRequiredView(source, R.id.home_map, "field 'homeMap'");
    target.homeMap = finder.castView(view, R.id.home_map, "field 'homeMap'");
    view = finder.findRequiredView(source, R.id.fl_left_menu, "field 'homeMenu'");
    target.homeMenu = finder.castView(view, R.id.fl_left_menu, "field 'homeMenu'");
  }

  @Override
  public void unbind(T target) {
    target.drawer_layout = null;
    target.homeMap = null;
    target.homeMenu = null;
  }
}
