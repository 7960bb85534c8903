/*
 * Changes the account password by sending the old and new values through PasswordResetApiImpl. The
 * request is dropped when the activity is destroyed, and the reply is handled on the main thread.
 * On success a fixed toast is shown and the activity finishes; other codes toast the server
 * message. Both handlers close the shared LoadingDialog.
 */
package com.zentaria.app.login.presenter;

import static com.zentaria.app.constants.ErrorCode.SYSTEM_SUCCESS;
import static com.zentaria.app.ui.Navigator.handleDuplicateLogin;
import static com.zentaria.app.util.ToastUtils.showToast;

import android.app.Activity;

import com.zentaria.app.api.service.impl.PasswordResetApiImpl;
import com.zentaria.app.presenter.contract.PasswordSetter;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PasswordSetterImpl implements PasswordSetter {
    private PasswordResetApiImpl repository;
    private ActivityLifecycleProvider lifecycleProvider;

    public PasswordSetterImpl(ActivityLifecycleProvider provider) {
        lifecycleProvider = provider;
        repository = new PasswordResetApiImpl();
    }

    @Override
    public void setPassword(final Activity activity, String oldPassword, String newPassword) {
        repository.resetPassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onSetPasswordResult(activity, (ApiResult) result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onSetPasswordError((Throwable) throwable);
                    }
                });
    }

    /**
     * After a duplicate-login result that handleDuplicateLogin handles, neither branch runs and
     * the dialog is not closed here.
     */
    static void onSetPasswordResult(Activity activity, ApiResult result) {
        if (!handleDuplicateLogin(result.getCode(), activity)) {
            if (result.getCode() == SYSTEM_SUCCESS.getStatus()) {
                showToast(activity, "密码设置成功");
                activity.finish();
                // Closed after finish(); on failure it closes before the toast.
                LoadingDialog.getInstance(false).dismiss();
            } else {
                LoadingDialog.getInstance(false).dismiss();
                showToast(activity, result.getMsg());
            }
        }
    }

    /**
     * A failure closes the dialog and prints the trace. The user sees no message and the activity
     * stays open.
     */
    static void onSetPasswordError(Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
        throwable.printStackTrace();
    }
}
