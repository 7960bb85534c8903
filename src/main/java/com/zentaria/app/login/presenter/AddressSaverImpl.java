/*
 * Sends the user's profile fields (userName, sex, carnumHeader, selectorColor, carbrand) to the
 * user-setting API. On success it copies the same values into the UserSettings singleton and
 * reports true to the BusyView. Requests are dropped when the activity is destroyed, and replies
 * arrive on the main thread. If handleDuplicateLogin lets a duplicate-login code through, a dialog
 * opens and an EmptyResult is posted on the default EventBus. onDialogConfirm closes a dialog and
 * posts ReasonResponse(0).
 */
package com.zentaria.app.login.presenter;

import static com.zentaria.app.constants.ErrorCode.SYSTEM_DUP_LOGIN;
import static com.zentaria.app.ui.Navigator.handleDuplicateLogin;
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
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddressSaverImpl implements AddressSaver {
    private UserSettingApi repository;
    private BusyView store;
    private ActivityLifecycleProvider lifecycleProvider;

    public AddressSaverImpl(BusyView view, ActivityLifecycleProvider provider) {
        lifecycleProvider = provider;
        store = view;
        repository = new UserSettingApiImpl();
    }

    /**
     * The call runs on a new thread rather than on the io pool.
     */
    @Override
    public void saveUserInfo(final Activity activity, final String userName, final int sex, final String carnumHeader, final String selectorColor, final String carbrand) {
        repository.updateUserSetting(userName, sex, carnumHeader, selectorColor, carbrand)
                .subscribeOn(Schedulers.newThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onUpdateSettingResult(activity, userName, sex, carnumHeader, selectorColor, carbrand, (com.zentaria.app.net2.ApiResult) result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onSaveUserInfoError((Throwable) throwable);
                    }
                });
    }

    /**
     * Local settings are written only after the server reports success, so a failed request leaves
     * the stored values as they were.
     */
    final void onUpdateSettingResult(final Activity activity, String userName, int sex, String carnumHeader, String selectorColor, String carbrand, com.zentaria.app.net2.ApiResult result) {
        if (!handleDuplicateLogin(result.getCode(), activity)) {
            // This check is separate from the success branch below. A duplicate-login code
            // therefore also reaches the else branch, which toasts the server message and sends
            // onUserInfoSaved(false).
            if (result.getCode() == SYSTEM_DUP_LOGIN.getStatus()) {
                new MaterialDialog.Builder(activity).title("提示")
                        .content(SYSTEM_DUP_LOGIN.getMessage())
                        .positiveColor(activity.getResources().getColor(R.color.global)).positiveText(R.string.sure)
                        .onPositive(DialogCallback.getInstance()).show();
                // Posted right after the dialog is shown, without waiting for the user to respond.
                EventBus.getDefault().post(new EmptyResult());
            }
            if (result.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
                UserSettings.getInstance().setUserName(userName);
                UserSettings.getInstance().setUserSex(sex);
                UserSettings.getInstance().setUserCarnumHeader(carnumHeader);
                UserSettings.getInstance().setUserSelectorColor(selectorColor);
                UserSettings.getInstance().setUserCarbrand(carbrand);
                showToast(activity, "设置成功");
                store.onUserInfoSaved(true);
            } else {
                showToast(activity, result.getMsg());
                store.onUserInfoSaved(false);
            }
            // Runs for both outcomes, but is skipped when handleDuplicateLogin returns true.
            LoadingDialog.getInstance(false).dismiss();
        }
    }

    /**
     * Its parameters match the MaterialDialog button-callback shape. It closes the dialog first,
     * then posts ReasonResponse(0) on the default EventBus.
     */
    static void onDialogConfirm(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        EventBus.getDefault().post(new ReasonResponse(0));
    }

    /**
     * A failure closes the dialog and prints the trace; the BusyView gets no onUserInfoSaved call.
     */
    static void onSaveUserInfoError(Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
        throwable.printStackTrace();
    }
}
