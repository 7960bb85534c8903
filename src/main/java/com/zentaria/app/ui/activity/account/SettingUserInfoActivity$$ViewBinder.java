/*
 * Binds two required rows of SettingUserInfoActivity to listener objects that take this binder and
 * the target. Because it stores no fields, unbind has nothing to clear.
 */
package com.zentaria.app.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

/**
 * Wires the car-brand row and the plate row to the two picker screens.
 */
public class SettingUserInfoActivity$$ViewBinder<T extends SettingUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_car_brand, "method 'intentSelectorCarBrands'");
    view.setOnClickListener(new SelectCarBrandsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_province, "method 'intentSelectorProvinces'");
    view.setOnClickListener(new SelectProvincesClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
