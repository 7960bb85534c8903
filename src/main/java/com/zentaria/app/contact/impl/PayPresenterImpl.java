/*
 * Drives order payment: each pay method requests payment parameters on the io scheduler, delivers
 * them on the main thread while the activity lives, and routes them through the action classes
 * back into the response and error handlers here. Successful Alipay and WeChat responses hand off
 * to PayManager to launch the external payment, whose outcome later arrives as a MessageResponse
 * on EventBus; cash completes straight from the server response. The view callback receives every
 * outcome, and release undoes the EventBus registration made in the constructor and stops
 * PayManager's executor.
 */
package com.zentaria.app.contact.impl;

import android.app.Activity;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.data.MessageResponse;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.PayParams;
import com.zentaria.app.contact.PayPresenter;
import com.zentaria.app.f.b.callback.ResultCallback;
import com.zentaria.app.api.impl.PaymentApiImpl;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.pay.PayManager;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenterImpl implements PayPresenter {
    private ResultCallback payView;
    /**
     * Created per presenter from the activity; it launches the external payment apps and owns an
     * executor that release shuts down.
     */
    private PayManager payHelper;
    private PaymentApiImpl payApi;
    private Activity activity;
    private ActivityLifecycleProvider lifecycleProvider;

    public PayPresenterImpl(Activity activity, ResultCallback view, ActivityLifecycleProvider lifecycleProvider) {
        this.payView = view;
        this.activity = activity;
        this.lifecycleProvider = lifecycleProvider;
        payApi = new PaymentApiImpl();
        payHelper = PayManager.create(activity);

        // The check avoids greenrobot EventBus throwing when the same object is registered twice,
        // and from here on MessageResponse events reach onEventMainThread.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void release() {
        // After this step and the unregister below, payment result events no longer reach this
        // instance.
        payHelper.shutdownExecutor();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void payAlipay(String orderId, String couponId) {
        // Binding to DESTROY unsubscribes if the activity is destroyed before the response
        // arrives, so no handler runs against a dead activity.
        payApi.payOrder(orderId, 1, couponId)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlipaySuccessAction.create(this), AlipayErrorAction.create(this));
    }

    @Override
    public void payWechat(String orderId, String couponId) {
        // Fails fast through the view, with no network call, when PayManager reports WeChat is not
        // installed.
        if (!payHelper.isWechatInstalled()) {
            payView.onResult(false, "未检测到微信客户端");
        } else {
            // Uses prepayOrder rather than payOrder; only the integer second argument differs from
            // the cash request.
            payApi.prepayOrder(orderId, 0, couponId)
                    .subscribeOn(Schedulers.io())
                    .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WechatSuccessAction.create(this), WechatErrorAction.create(this));
        }
    }

    @Override
    public void payCash(String orderId, String couponId) {
        // Same chain as the WeChat request with a different integer code, and no install check
        // applies.
        payApi.prepayOrder(orderId, 2, couponId)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CashSuccessAction.create(this), CashErrorAction.create(this));
    }

    /**
     * Returns without dismissing the loading dialog or notifying the view whenever
     * handleDuplicateLogin reports it handled the code. On success the pay_info string goes to
     * PayManager and the final outcome comes later through onEventMainThread; any other code
     * reports failure at once.
     */
    void onAlipayResponse(DataResponse payResponse) {
        if (!Navigator.handleDuplicateLogin(payResponse.getCode(), activity)) {
            LoadingDialog.getInstance(false).dismiss();
            if (payResponse.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                payHelper.payAlipay(((PayParams) payResponse.getData()).getPay_info());
            } else {
                payView.onResult(false, "支付异常");
            }
        }
    }

    /**
     * Network or mapping errors land here instead of the response handler; the dialog is closed
     * first, then the view receives the fixed failure message.
     */
    void onAlipayError(Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
        throwable.printStackTrace();
        payView.onResult(false, "支付异常");
    }

    /**
     * Same duplicate-login gate as the Alipay path; on success four fields of one PayParams feed
     * PayManager's WeChat call, and the result arrives later as an event.
     */
    void onWechatResponse(DataResponse payResponse) {
        if (!Navigator.handleDuplicateLogin(payResponse.getCode(), activity)) {
            LoadingDialog.getInstance(false).dismiss();
            if (payResponse.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                payHelper.payWechat(((PayParams) payResponse.getData()).getPrepayid(),
                        ((PayParams) payResponse.getData()).getNoncestr(),
                        ((PayParams) payResponse.getData()).getTimestamp(),
                        ((PayParams) payResponse.getData()).getSign()
                );
            } else {
                payView.onResult(false, "支付异常");
            }
        }
    }

    /**
     * Reports failure to the view before closing the dialog.
     */
    void onWechatError(Throwable throwable) {
        throwable.printStackTrace();
        payView.onResult(false, "支付异常");
        LoadingDialog.getInstance(false).dismiss();
    }

    /**
     * Unlike the other channels, cash finishes here: success needs both the success code and a
     * pay_method of "cash". For example, a success code with pay_method "alipay" still reports
     * failure to the view.
     */
    void onCashResponse(DataResponse response) {
        if (!Navigator.handleDuplicateLogin(response.getCode(), activity)) {
            LoadingDialog.getInstance(false).dismiss();
            if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()
                    && ((PayParams)response.getData()).getPay_method().equals("cash")) {
                payView.onResult(true, "");
            } else {
                payView.onResult(false, "支付异常");
            }
        }
    }

    /**
     * Same handling as onWechatError: stack trace, fixed failure message, then dialog dismissal.
     */
    void onCashError(Throwable throwable) {
        throwable.printStackTrace();
        payView.onResult(false, "支付异常");
        LoadingDialog.getInstance(false).dismiss();
    }

    //收到支付消息
    public void onEventMainThread(MessageResponse response) {
        // EventBus's onEventMainThread naming delivers this on the main thread; a status equal to
        // PayManager.SUCCESS reports success with an empty message, while any other status passes
        // the event's own message to the view.
        if (response.getStatus() == PayManager.SUCCESS) {
            payView.onResult(true, "");
        } else {
            payView.onResult(false, response.getMsg());
        }
    }
}
