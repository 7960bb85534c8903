/*
 * Loads one page of coupons and pushes the outcome to a PayDetailView. refresh starts the request
 * on an IO thread, delivers on the main thread and stops delivery once the activity is destroyed.
 * CouponSuccessAction and CouponFailureAction route each reply back into handleCouponResult or
 * handleCouponError. The view gets one showCoupons call per reply, unless the duplicate-login
 * check takes over.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.entity.CouponList;
import com.zentaria.app.api.service.CouponListApi;
import com.zentaria.app.api.service.impl.CouponListApiImpl;
import com.zentaria.app.presenter.contract.ListRefresher;
import com.zentaria.app.pay.callback.PayDetailView;
import com.zentaria.app.ui.Navigator;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPresenterImpl implements ListRefresher {

    private PayDetailView view;

    private ActivityLifecycleProvider lifecycle; // lifecycle

    private CouponListApi model; // model

    public CouponPresenterImpl(PayDetailView view, ActivityLifecycleProvider lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.model = new CouponListApiImpl();
    }

    @Override
    public void refresh(Activity activity, int currPage) {
        // currPage goes to fetchCoupons unchanged; no paging state is kept here, so the caller
        // tracks which page comes next.
        model.fetchCoupons(currPage)
                .subscribeOn(Schedulers.io()) // run in IO
                .observeOn(AndroidSchedulers.mainThread()) // get result from UI Thread
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(CouponSuccessAction.create(this, activity), CouponFailureAction.create(this));
    }

    void handleCouponResult(Activity activity, DataResponse response) {
        if (!Navigator.handleDuplicateLogin(response.getCode(), activity)) { // 判断是否重复登录
            // Three outcomes by showCoupons flags: success with a non-empty list gives (true,
            // data, true); success with a null or empty list, or any other code, gives (false,
            // null, false); a thrown error gives (false, null, true).
            if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus() &&
                    ((CouponList)response.getData()).getCoupon_list() != null &&
                    !((CouponList)response.getData()).getCoupon_list().isEmpty()) {
                view.showCoupons(true, (CouponList)response.getData(), true);
            } else {
                view.showCoupons(false, null, false);
            }
        }
    }

    final void handleCouponError(Throwable error) {
        view.showCoupons(false, null, true);
        error.printStackTrace();
    }
}
