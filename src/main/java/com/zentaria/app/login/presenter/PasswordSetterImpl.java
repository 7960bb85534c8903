package com.zentaria.app.login.presenter;

import static com.zentaria.app.constants.ErrorCode.SYSTEM_SUCCESS;
import static com.zentaria.app.ui.DuplicateLoginHandler.handleDuplicateLogin;
import static com.zentaria.app.util.ToastUtils.showToast;

import android.app.Activity;

import com.zentaria.app.api.service.impl.PasswordResetApiImpl;
import com.zentaria.app.presenter.contract.PasswordSetter;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.i.a.a_2;
import com.i.a.b_2;

import rx.d.c_2;
import rx.schedulers.Schedulers;

public class PasswordSetterImpl implements PasswordSetter {
    private PasswordResetApiImpl repository;
    private b_2 lifecycleProvider;

    public PasswordSetterImpl(b_2 provider) {
        lifecycleProvider = provider;
        repository = new PasswordResetApiImpl();
    }

    @Override
    public void setPassword(final Activity activity, String password, String confirmPassword) {
        repository.resetPassword(password, confirmPassword)
                .d(Schedulers.io())
                .a(lifecycleProvider.a(a_2.DESTROY))
                .a(rx.a.b.a_2.a())
                .b(new c_2() {
                    @Override
                    public void call(Object result) {
                        onSetPasswordResult(activity, (ApiResult) result);
                    }
                }, new c_2() {
                    @Override
                    public void call(Object throwable) {
                        onSetPasswordError((Throwable) throwable);
                    }
                });
    }

    /**
     * On success the activity finishes before the dialog is dismissed. A duplicate-login code
     * leaves the dialog as it is.
     */
    static void onSetPasswordResult(Activity activity, ApiResult result) {
        if (!handleDuplicateLogin(result.getCode(), activity)) {
            if (result.getCode() == SYSTEM_SUCCESS.getStatus()) {
                showToast(activity, "密码设置成功");
                activity.finish();
                LoadingDialog.getInstance(false).dismiss();
            } else {
                LoadingDialog.getInstance(false).dismiss();
                showToast(activity, result.getMsg());
            }
        }
    }

    static void onSetPasswordError(Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
        throwable.printStackTrace();
    }
}
