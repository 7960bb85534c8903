/*
 * Fills the two TextView fields of a SortListAdapter.ViewHolder from the row view by id and clears
 * them on unbind; findRequiredView throws if tvSection or tvName is absent from the layout.
 */
package com.zentaria.app.ui.adapter.account;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

public class SortListAdapter$ViewHolder$$ViewBinder<T extends SortListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSection, "field 'tvSection'");
    target.tvSection = finder.castView(view, R.id.tvSection, "field 'tvSection'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvSection = null;
    target.tvName = null;
  }
}
