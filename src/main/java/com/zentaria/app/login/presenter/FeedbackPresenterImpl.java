/*
 * Submits feedback text and handles the reply entirely in static methods, so it holds no view,
 * only the lifecycle provider and the API. call posts the content on an IO thread, receives on the
 * main thread and drops the reply after activity destroy. FeedbackSuccessAction and
 * FeedbackErrorAction carry each result into handleFeedbackResult or handleFeedbackError.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.api.service.FeedbackApi;
import com.zentaria.app.api.service.impl.FeedbackApiImpl;
import com.zentaria.app.presenter.contract.CallAction;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.ToastUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresenterImpl implements CallAction {

    private  ActivityLifecycleProvider lifecycle;

    private  FeedbackApi model;

    public FeedbackPresenterImpl(ActivityLifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        this.model = new FeedbackApiImpl();
    }

    @Override
    public void call(Activity activity, String content) {
        model.submitFeedback(content)
                .subscribeOn(Schedulers.io()) // run in IO
                .observeOn(AndroidSchedulers.mainThread()) // get result from UI Thread
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(FeedbackSuccessAction.create(activity), FeedbackErrorAction.getInstance());
    }

    static void handleFeedbackResult(Activity activity, ApiResult apiResult){
        // When the duplicate-login check returns true, the rest is skipped, including the dialog
        // dismissal below.
        if (!Navigator.handleDuplicateLogin(apiResult.getCode(), activity)) { // 判断是否重复登录
            if (apiResult.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                ToastUtils.showToast(activity, "反馈成功");
                // The toast is raised before the activity finishes, which closes the feedback
                // screen only after a successful send.
                activity.finish();
            } else {
                ToastUtils.showToast(activity, apiResult.getMsg());
            }
            // Runs after both a success and a server rejection, so the dialog closes in either
            // case.
            LoadingDialog.create(false).dismiss();
        }
    }

    static void handleFeedbackError(Throwable throwable){
        LoadingDialog.create(false).dismiss();
        throwable.printStackTrace();
    }
}
