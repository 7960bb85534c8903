/*
 * Redeems an exchange code and reports the outcome through toasts, the loading dialog and
 * LoadingView.onExchanged. share sends the code on an IO thread, receives on the main thread and
 * stops delivery at activity destroy. ExchangeResultAction routes replies to handleExchangeResult,
 * and ExchangeErrorAction routes failures to the static handleExchangeError.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.api.service.CouponApi;
import com.zentaria.app.api.service.impl.CouponApiImpl;
import com.zentaria.app.presenter.contract.ShareAction;
import com.zentaria.app.pay.callback.LoadingView;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.account.ExchangeDiscountCodeActivity;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.ToastUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeCodePresenterImpl implements ShareAction {

    private ActivityLifecycleProvider lifecycle; // lifecycle

    private LoadingView view;

    private CouponApi model;

    public ExchangeCodePresenterImpl(LoadingView view, ExchangeDiscountCodeActivity activity, ActivityLifecycleProvider lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.model = new CouponApiImpl();
    }

    @Override
    public void share(Activity activity, String code) {
        // The code string goes to exchangeCoupon as given; no trimming or empty check happens
        // here.
        model.exchangeCoupon(code)
                .subscribeOn(Schedulers.io()) // run in IO
                .observeOn(AndroidSchedulers.mainThread()) // run in UI
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(ExchangeResultAction.create(this, activity), ExchangeErrorAction.create(activity));
    }

    void handleExchangeResult(Activity activity, ApiResult response) {
        if (!Navigator.handleDuplicateLogin(response.getCode(), activity)) { // 判断是否重复登录
            // Both branches dismiss the loading dialog. On success the fixed success toast shows
            // before onExchanged(true); on any other code onExchanged(false) is followed by the
            // server's message as a toast.
            if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                ToastUtils.showToast(activity, "兑换成功");
                LoadingDialog.create(false).dismiss();
                view.onExchanged(true);
            } else {
                LoadingDialog.create(false).dismiss();
                view.onExchanged(false);
                ToastUtils.showToast(activity, response.getMsg());
            }
        }
    }

    static void handleExchangeError(Activity activity, Throwable throwable) {
        // Static and holding no view, so on a thrown error only the dialog closes and a fixed
        // server-error toast appears; onExchanged is not called on this path.
        LoadingDialog.create(false).dismiss();
        ToastUtils.showToast(activity, "服务器内部错误");
        throwable.printStackTrace();
    }
}
