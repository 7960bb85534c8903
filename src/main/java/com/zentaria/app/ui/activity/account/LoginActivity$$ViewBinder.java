/*
 * Wires LoginActivity's annotated fields and click handlers to its inflated views through
 * ButterKnife. bind looks up each required view by id, casts it into the target's field and
 * attaches debounced listeners that call the activity's handler methods. It also resolves three
 * color resources into int fields. unbind clears only the four view references.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

public class LoginActivity$$ViewBinder<T extends com.zentaria.app.ui.activity.account.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a bad layout is reported at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.edit_login_moible, "field 'edit_login_moible'");
    target.edit_login_moible = finder.castView(view, R.id.edit_login_moible, "field 'edit_login_moible'");
    view = finder.findRequiredView(source, R.id.edit_login_password, "field 'edit_login_password'");
    target.edit_login_password = finder.castView(view, R.id.edit_login_password, "field 'edit_login_password'");
    // This view backs both a field and a click method, so one lookup serves the cast and the
    // listener below.
    view = finder.findRequiredView(source, R.id.tv_login_sendCode, "field 'tv_login_sendCode' and method 'sendVerifyCode'");
    target.tv_login_sendCode = finder.castView(view, R.id.tv_login_sendCode, "field 'tv_login_sendCode'");
    // The debouncing listener filters rapid repeated taps, so a double tap asks for one code
    // rather than two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.login_snackbar_action, "field 'login_snackbar_action' and method 'hideKeyboard'");
    target.login_snackbar_action = finder.castView(view, R.id.login_snackbar_action, "field 'login_snackbar_action'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hideKeyboard();
      }
    });
    // The login button and the agreement link have no fields, so only their click handlers are
    // bound.
    view = finder.findRequiredView(source, R.id.bt_login, "method 'doLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ruanjian, "method 'seeAgreement'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seeAgreement();
      }
    });
    // The colors are read from the source's context and stored as plain ints.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.txtEnable = res.getColor(R.color.text_verify_enable);
    target.txtAble = res.getColor(R.color.text_verify_able);
    target.globalDark = res.getColor(R.color.global);
  }

  /**
   * Only view fields are cleared; the color ints and the listeners already set on the views are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.edit_login_moible = null;
    target.edit_login_password = null;
    target.tv_login_sendCode = null;
    target.login_snackbar_action = null;
  }
}
