/*
 * Finds WebViewActivity's progress bar and web view by id, failing when either is missing from the
 * layout, and assigns them to its fields. unbind clears both fields; WebViewActivity.onDestroy
 * calls ButterKnife.unbind after destroying the web view.
 */
package com.zentaria.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webProbar, "field 'webProbar'");
    target.webProbar = finder.castView(view, R.id.webProbar, "field 'webProbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webProbar = null;
    target.webView = null;
  }
}
