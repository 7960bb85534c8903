/*
 * Sets the payment PIN through PayPasswordApiImpl. The loading dialog is shown first, and the
 * reply is handled on the main thread until the activity is destroyed. On success it records the
 * take-car password flag in AppPrefs, finishes the activity and posts an EmptyResult on the
 * default EventBus; other codes toast the server message. A network error closes the dialog and
 * toasts a fixed failure message.
 */
package com.zentaria.app.login.presenter;

import static com.zentaria.app.constants.ErrorCode.SYSTEM_SUCCESS;
import static com.zentaria.app.ui.Navigator.handleDuplicateLogin;
import static com.zentaria.app.util.ToastUtils.showToast;

import android.app.Activity;

import com.zentaria.app.api.service.impl.PayPasswordApiImpl;
import com.zentaria.app.data.EmptyResult;
import com.zentaria.app.presenter.contract.PinSetter;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.AppPrefs;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinSetterImpl implements PinSetter {
    private PayPasswordApiImpl repository;
    private ActivityLifecycleProvider lifecycleProvider;

    public PinSetterImpl(ActivityLifecycleProvider provider) {
        lifecycleProvider = provider;
        repository = new PayPasswordApiImpl();
    }

    @Override
    public void setPin(final Activity activity, String password) {
        // Closed by onSetPinError, or by onSetPinResult unless handleDuplicateLogin returns true.
        LoadingDialog.getInstance(false).show(activity, "设置中");
        repository.setPayPassword(password)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onSetPinResult(activity, (ApiResult) result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onSetPinError(activity, (Throwable) throwable);
                    }
                });
    }

    private static void onSetPinError(Activity activity, Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
        showToast(activity, "设置失败");
    }

    private static void onSetPinResult(final Activity activity, ApiResult result) {
        if (!handleDuplicateLogin(result.getCode(), activity)) {
            if (result.getCode() == SYSTEM_SUCCESS.getStatus()) {
                showToast(activity, "设置成功");
                // Set only after the server confirms, so a failed attempt leaves the stored flag
                // unchanged.
                AppPrefs.getInstance().setIsTakeCarPassWord(true);
                activity.finish();
                // Posted after finish(), so subscribers are told once this screen is already
                // closing.
                EventBus.getDefault().post(new EmptyResult());
            } else {
                showToast(activity, result.getMsg());
            }
            LoadingDialog.getInstance(false).dismiss();
        }
    }
}
