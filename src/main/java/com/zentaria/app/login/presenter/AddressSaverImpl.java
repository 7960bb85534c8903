package com.zentaria.app.login.presenter;

import static com.zentaria.app.constants.ErrorCode.SYSTEM_DUP_LOGIN;
import static com.zentaria.app.ui.DuplicateLoginHandler.handleDuplicateLogin;
import static com.zentaria.app.util.ToastUtils.showToast;

import android.app.Activity;

import com.zentaria.app.R;
import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.api.service.UserSettingApi;
import com.zentaria.app.api.service.impl.UserSettingApiImpl;
import com.zentaria.app.data.EmptyResult;
import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.presenter.contract.AddressSaver;
import com.zentaria.app.pay.callback.BusyView;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.UserSettings;
import com.i.a.a_2;
import com.i.a.b_2;

import rx.d.c_2;
import rx.schedulers.Schedulers;

public class AddressSaverImpl implements AddressSaver {
    private UserSettingApi repository;
    private BusyView store;
    private b_2 lifecycleProvider;

    public AddressSaverImpl(BusyView view, b_2 provider) {
        lifecycleProvider = provider;
        store = view;
        repository = new UserSettingApiImpl();
    }

    /**
     * This method updates user settings; it does not save an address. The call runs on a new
     * thread rather than on the io pool.
     */
    @Override
    public void saveAddress(final Activity activity, final String userName, final int sex, final String carnumHeader, final String selectorColor, final String carbrand) {
        repository.updateUserSetting(userName, sex, carnumHeader, selectorColor, carbrand)
                .d(Schedulers.newThread())
                .a(lifecycleProvider.a(a_2.DESTROY))
                .a(rx.a.b.a_2.a())
                .b(new c_2() {
                    @Override
                    public void call(Object result) {
                        // the last two values are handed over in swapped order
                        onUpdateSettingResult(activity, userName, sex, carnumHeader, carbrand, selectorColor, (com.zentaria.app.net2.ApiResult) result);
                    }
                }, new c_2() {
                    @Override
                    public void call(Object throwable) {
                        onSaveAddressError((Throwable) throwable);
                    }
                });
    }

    /**
     * A SYSTEM_DUP_LOGIN code that got past handleDuplicateLogin opens a notice dialog and posts
     * an EmptyResult. Because that code is not success, it then also reaches the else branch,
     * which shows a toast and sets busy to false. On success all five values are stored locally
     * and busy is set to true.
     */
    final void onUpdateSettingResult(final Activity activity, String userName, int sex, String carnumHeader, String selectorColor, String carbrand, com.zentaria.app.net2.ApiResult result) {
        if (!handleDuplicateLogin(result.getCode(), activity)) {
            if (result.getCode() == SYSTEM_DUP_LOGIN.getStatus()) {
                new com.afollestad.materialdialogs.n.a_2(activity).a("提示")
                        .b(ErrorCode.fromStatus(SYSTEM_DUP_LOGIN.getStatus()).getMessage())
                        .w(activity.getResources().getColor(R.color.global)).v(R.string.sure)
                        .a(DialogCallback.getInstance()).f();
                a.a.a.c_2.getDefault().e(new EmptyResult());
            }
            if (result.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                UserSettings.getInstance().setUserName(userName);
                UserSettings.getInstance().setUserSex(sex);
                UserSettings.getInstance().setUserCarnumHeader(carnumHeader);
                UserSettings.getInstance().setUserSelectorColor(selectorColor);
                UserSettings.getInstance().setUserCarbrand(carbrand);
                showToast(activity, "设置成功");
                store.setBusy(true);
            } else {
                showToast(activity, result.getMsg());
                store.setBusy(false);
            }
            LoadingDialog.getInstance(false).dismiss();
        }
    }

    /**
     * Dismisses the dialog and posts a ReasonResponse with 0 on the event bus.
     */
    static void onDialogConfirm(com.afollestad.materialdialogs.n dialog, com.afollestad.materialdialogs.j action) {
        dialog.dismiss();
        a.a.a.c_2.getDefault().e(new ReasonResponse(0));
    }

    static void onSaveAddressError(Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
        throwable.printStackTrace();
    }
}
