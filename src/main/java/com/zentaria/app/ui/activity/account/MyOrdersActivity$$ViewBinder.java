/*
 * Binds MyOrdersActivity's progress wheel, empty-state icon and empty-state text to their views by
 * id, failing if any is missing. unbind clears all three references.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

public class MyOrdersActivity$$ViewBinder<T extends com.zentaria.app.ui.activity.account.MyOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No click handlers are bound here, because the activity sets its own listeners.
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvNotOrder, "field 'tvNotOrder'");
    target.tvNotOrder = finder.castView(view, R.id.tvNotOrder, "field 'tvNotOrder'");
  }

  @Override public void unbind(T target) {
    target.progressWheel = null;
    target.ivIcon = null;
    target.tvNotOrder = null;
  }
}
