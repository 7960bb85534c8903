/*
 * Binds NearbySearchActivity's views from a layout source. bind looks up each required view by id
 * and casts it into the matching target field. It also routes clicks on the cancel view to
 * target.cancel(). unbind nulls the three fields again.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

public class NearbySearchActivity$$ViewBinder<T extends NearbySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    // The cancel view is only looked up to attach the listener and is not stored. The anonymous
    // listener keeps the final target for its click.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.cancel();
      }
    });
  }

  /**
   * Only the three fields are cleared here, and the click listener stays on the cancel view.
   */
  @Override
  public void unbind(T target) {
    target.editContent = null;
    target.rvData = null;
    target.progressWheel = null;
  }
}
