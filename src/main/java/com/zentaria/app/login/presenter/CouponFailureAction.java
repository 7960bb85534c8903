/*
 * Error callback for CouponPresenterImpl.refresh that hands the Throwable to handleCouponError,
 * which shows the no-coupon state with its third flag set to true.
 */
package com.zentaria.app.login.presenter;

import rx.functions.Action1;

final class CouponFailureAction implements Action1 {
    private final CouponPresenterImpl presenter;

    private CouponFailureAction(CouponPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CouponPresenterImpl presenter) {
        return new CouponFailureAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleCouponError((Throwable) o);
    }
}
