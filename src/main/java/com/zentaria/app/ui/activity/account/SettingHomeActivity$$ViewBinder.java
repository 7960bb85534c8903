/*
 * Binds SettingHomeActivity for ButterKnife by looking up seven required views by id and giving
 * each its own listener object that holds this binder and the target. findRequiredView throws with
 * the given description when an id is missing from the layout, so a broken layout fails during the
 * bind. Only the logout button is also stored in a field.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

/**
 * Wires each settings row to its handler through the SettingHome*ClickListener classes, and binds
 * the logout button.
 */
public class SettingHomeActivity$$ViewBinder<T extends SettingHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_setting_userinfo, "method 'intentSettingUserinfo'");
    view.setOnClickListener(new SettingHomeUserInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_setting_address, "method 'intentCommonAddress'");
    view.setOnClickListener(new SettingHomeCommonAddressClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_setting_reset_pwd, "method 'intentResetTakeCarPassWord'");
    view.setOnClickListener(new SettingHomeResetPasswordClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_setting_feedback, "method 'intentFeedBack'");
    view.setOnClickListener(new SettingHomeFeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_setting_update, "method 'checkUpdates'");
    view.setOnClickListener(new SettingHomeCheckUpdatesClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_setting_legal, "method 'legal'");
    view.setOnClickListener(new SettingHomeLegalClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'logout'");
    // castView checks that the view fits the field's Button type; this is the field that onResume
    // in the activity shows or hides.
    target.btLogout = finder.castView(view, R.id.bt_logout, "field 'btLogout'");
    view.setOnClickListener(new SettingHomeLogoutClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Only btLogout is cleared because it is the only field bind sets; the click listeners stay on
    // their views.
    target.btLogout = null;
  }
}
