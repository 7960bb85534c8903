/*
 * Sets the user's avatar from an uploaded object key and reports the result through toasts and
 * ToastView.showAvatar. refresh with an activity and key runs setAvatar on an IO thread, receives
 * on the main thread and stops delivery at fragment destroy. UploadResultHandler routes replies to
 * handleUploadResult, while UploadErrorAction closes the loading dialog and logs through logError.
 * The no-argument refresh only swaps in a fresh AvatarApiImpl.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.api.service.AvatarApi;
import com.zentaria.app.api.service.impl.AvatarApiImpl;
import com.zentaria.app.presenter.contract.DataRefresher;
import com.zentaria.app.pay.callback.ToastView;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.ToastUtils;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadPresenterImpl implements DataRefresher {

    private ToastView view;

    private AvatarApi model; // model

    private FragmentLifecycleProvider lifecycle; // lifecycle

    public UploadPresenterImpl(ToastView toastView, FragmentLifecycleProvider lifecycle) {
        this.view = toastView;
        this.lifecycle = lifecycle;
        this.model = new AvatarApiImpl();
    }

    /**
     * 上传头像
     *
     * @param objectKey 头像在 OSS 上的 key
     */
    @Override
    public void refresh(Activity activity, String objectKey) {

        // The binding uses fragment events, so the owner is a fragment; the activity is passed
        // only for toasts and the duplicate-login check.
        model.setAvatar(objectKey)
                .subscribeOn(Schedulers.io()) // run in IO
                .observeOn(AndroidSchedulers.mainThread()) // get result from UI Thread
                .compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(UploadResultHandler.create(this, activity), UploadErrorAction.getInstance());
    }

    void handleUploadResult(Activity activity, ApiResult apiResult) {
        // Dismissed before the duplicate-login check, so the dialog closes for every reply,
        // including ones the check takes over.
        LoadingDialog.getInstance(false).dismiss();
        if (!Navigator.handleDuplicateLogin(apiResult.getCode(), activity)) { // 判断是否重复登录
            if (apiResult.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                ToastUtils.showToast(activity, "上传成功");
                // On success the message field is what showAvatar receives; on failure the same
                // field is shown as a toast instead.
                view.showAvatar(apiResult.getMsg());
            } else {
                ToastUtils.showToast(activity, apiResult.getMsg());
            }
        }
    }

    static void logError(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void refresh() {
        // Only replaces the API object; no request is made.
        model = new AvatarApiImpl();
    }
}
