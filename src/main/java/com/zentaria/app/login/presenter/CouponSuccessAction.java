/*
 * Success callback for CouponPresenterImpl.refresh that pairs each DataResponse with the activity
 * captured at subscribe time and passes both to handleCouponResult.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

final class CouponSuccessAction implements Action1 {
    private final CouponPresenterImpl presenter;
    /**
     * Kept so handleCouponResult can give it to the duplicate-login check.
     */
    private final Activity activity;

    private CouponSuccessAction(CouponPresenterImpl presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static Action1 create(CouponPresenterImpl presenter, Activity activity) {
        return new CouponSuccessAction(presenter, activity);
    }

    @Override
    public void call(Object o) {
        presenter.handleCouponResult(activity, (DataResponse) o);
    }
}
