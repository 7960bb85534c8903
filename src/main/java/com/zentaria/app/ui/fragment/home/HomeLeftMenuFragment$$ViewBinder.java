/*
 * Looks up the fragment's menu rows, header text and avatar image by id and stores each in its
 * field on the target. It also attaches a click listener to the avatar view. bind must run before
 * the fragment uses these fields, and unbind clears them afterwards.
 */
package com.zentaria.app.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.zentaria.app.R;

public class HomeLeftMenuFragment$$ViewBinder<T extends HomeLeftMenuFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView fails with the given description when an id is absent from
     * source, so all eight views must exist in the inflated layout. castView reports the same
     * description if a view's type does not fit its field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_menu_money, "field 'll_menu_money'");
        target.ll_menu_money = finder.castView(view, R.id.ll_menu_money, "field 'll_menu_money'");
        view = finder.findRequiredView(source, R.id.ll_menu_orders, "field 'll_menu_orders'");
        target.ll_menu_orders = finder.castView(view, R.id.ll_menu_orders, "field 'll_menu_orders'");
        view = finder.findRequiredView(source, R.id.ll_menu_service_monthly, "field 'll_menu_service_monthly'");
        target.ll_menu_service_monthly = finder.castView(view, R.id.ll_menu_service_monthly, "field 'll_menu_service_monthly'");
        view = finder.findRequiredView(source, R.id.ll_menu_free_park, "field 'll_menu_free_park'");
        target.ll_menu_free_park = finder.castView(view, R.id.ll_menu_free_park, "field 'll_menu_free_park'");
        view = finder.findRequiredView(source, R.id.ll_menu_service, "field 'll_menu_service'");
        target.ll_menu_service = finder.castView(view, R.id.ll_menu_service, "field 'll_menu_service'");
        view = finder.findRequiredView(source, R.id.ll_menu_set, "field 'll_menu_set'");
        target.ll_menu_set = finder.castView(view, R.id.ll_menu_set, "field 'll_menu_set'");
        view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
        target.tv_header = finder.castView(view, R.id.tv_header, "field 'tv_header'");
        // This description names both the field and the click method, because this one view is
        // also wired to a handler. The local view still holds it for the setOnClickListener call
        // below.
        view = finder.findRequiredView(source, R.id.iv_MenuHeader, "field 'iv_MenuHeader' and method 'doLoginOrPutPhoto'");
        target.iv_MenuHeader = finder.castView(view, R.id.iv_MenuHeader, "field 'iv_MenuHeader'");
        view.setOnClickListener(new LoginClickListener(this, target));
    }

    /**
     * Nulls exactly the eight fields that bind assigned, so the fragment keeps no view references
     * once unbound. The click listener set on the avatar view is not removed here.
     */
    @Override public void unbind(T target) {
        target.ll_menu_money = null;
        target.ll_menu_orders = null;
        target.ll_menu_service_monthly = null;
        target.ll_menu_free_park = null;
        target.ll_menu_service = null;
        target.ll_menu_set = null;
        target.tv_header = null;
        target.iv_MenuHeader = null;
    }
}
