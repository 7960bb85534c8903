/*
 * Runs the login screen's network work: sending an SMS code, logging in and loading user info.
 * login and sendSms first check connectivity and skip the request when offline. Every request runs
 * its LoginApi call on the io scheduler, delivers results on the main thread and ends the
 * subscription when the Activity is destroyed. Results come back through small Action1 adapters
 * that call handleLoginResult, handleSmsResult or the static helpers. Those store the session data
 * and report outcomes to the PayResultView.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.error.ErrorToast;
import com.zentaria.app.api.service.LoginApi;
import com.zentaria.app.api.service.impl.LoginApiImpl;
import com.zentaria.app.presenter.contract.UserInfoLoader;
import com.zentaria.app.pay.callback.PayResultView;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model2.UserInfo;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.NetworkUtils;
import com.zentaria.app.util.ToastUtils;
import com.zentaria.app.util.UserSettings;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter implements UserInfoLoader {

    /**
     * Receives the success or failure of login and SMS requests; it is set once in the
     * constructor.
     */
    private PayResultView view;
    /**
     * Created in the constructor as a LoginApiImpl, so every request from this presenter goes
     * through that implementation.
     */
    private LoginApi model;

    /**
     * Supplies bindUntilEvent(DESTROY), so a response that arrives after the Activity is destroyed
     * is not delivered to the callbacks.
     */
    private ActivityLifecycleProvider lifecycle;

    public LoginPresenter(PayResultView view, ActivityLifecycleProvider lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.model = new LoginApiImpl();
    }

    @Override public void login(String mobile, String code, String city, Activity activity) {
        // With no network no request is made: the shared loading dialog is dismissed and a network
        // error toast is shown, and the view gets no showResultWithCode call in this case.
        if (NetworkUtils.getNetworkType(activity) == NetworkUtils.NETWORK_TYPE_NONE) {
            LoadingDialog.getInstance(false).dismiss();
            ToastUtils.showNetworkError(activity);
        } else {
            // The order of the chain matters: subscribeOn moves the request to an io thread,
            // observeOn puts the callbacks on the main thread where views may be touched, and
            // compose ends the subscription at DESTROY.
            model.login(mobile, code, city, activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(LoginResultAction.of(this, activity), LoginErrorAction.of(activity));
        }
    }

    /**
     * Called on the main thread by LoginResultAction. A code that Navigator.handleDuplicateLogin
     * handles ends the method here, with no view call and no stored data.
     */
    void handleLoginResult(Activity activity, DataResponse response) {
        if (Navigator.handleDuplicateLogin(response.getCode(), activity)) {
            return;
        }

        // On success the token is stored first, then the view is told, then the profile fields are
        // copied into UserSettings. The data is cast to UserInfo each time, so a success response
        // must carry a UserInfo.
        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            AppPrefs.getInstance()
                .setHeaderToken(((UserInfo) response.getData()).getToken());
            // The success text is empty, and the third argument is the response's
            // getIs_takepass_setted value.
            view.showResultWithCode(true, "", ((UserInfo) response.getData()).getIs_takepass_setted());

            UserSettings.getInstance().setUserAvatar(((UserInfo) response.getData()).getAvatar());
            UserSettings.getInstance().setUserMobile(((UserInfo) response.getData()).getMobile());
            UserSettings.getInstance().setUserName(((UserInfo) response.getData()).getUser_name());
            UserSettings.getInstance().setUserSex(((UserInfo) response.getData()).getSex());

            UserSettings.getInstance()
                .setUserCarnumHeader(((UserInfo) response.getData()).getCar_num());

            UserSettings.getInstance()
                .setUserCarbrand(((UserInfo) response.getData()).getCar_brand());

            UserSettings.getInstance()
                .setUserSelectorColor(((UserInfo) response.getData()).getCar_color());
            UserSettings.getInstance()
                .setUserCouponCode(((UserInfo) response.getData()).getShare_coupon_code());
        } else {
            // For any other code the server message is passed on, with -1 in place of the takepass
            // value.
            view.showResultWithCode(false, response.getMsg(), -1);
        }
    }

    /**
     * Used by LoginErrorAction: it dismisses the loading dialog, shows the error through
     * ErrorToast and prints the trace. The view itself is not told of the failure.
     */
    static void showError(Activity activity, Throwable e) {
        LoadingDialog.getInstance(false).dismiss();
        ErrorToast.showError(activity, e);
        e.printStackTrace();
    }

    /**
     * Unlike login and sendSms there is no connectivity check, so offline failures go straight to
     * the error callback.
     */
    @Override public void getUserInfo() {
        model.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(LoginUserInfoAction.getInstance(), UserInfoErrorAction.getInstance());
    }

    /**
     * Called by LoginUserInfoAction with the user-info response.
     */
    static void checkLoginStatus(DataResponse response) {
        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            // the user info result is not used any further
        }
    }

    /**
     * Prints the stack trace only and gives no feedback in the UI.
     */
    static void logError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Uses the same offline guard as login: it dismisses the dialog, shows a toast and makes no
     * request.
     */
    @Override public void sendSms(String mobile, Activity activity) {
        if (NetworkUtils.getNetworkType(activity) == NetworkUtils.NETWORK_TYPE_NONE) {
            LoadingDialog.getInstance(false).dismiss();
            ToastUtils.showNetworkError(activity);
        } else {
            // Uses the same io, main-thread and DESTROY chain as login. Both callbacks are built
            // with this presenter and the Activity.
            model.sendLoginCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(AddressLoadSuccessAction.create(this, activity), AddressLoadFailAction.create(this, activity));
        }
    }

    /**
     * Stops early on a duplicate-login code, as handleLoginResult does. Otherwise success shows a
     * fixed confirmation text and any other code shows the server message.
     */
    void handleSmsResult(Activity activity, ApiResult response) {
        if (Navigator.handleDuplicateLogin(response.getCode(), activity)) {
            return;
        }

        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            view.showResult(true, "短信已经发送，请注意查收");
        } else {
            view.showResult(false, response.getMsg());
        }
    }

    /**
     * Unlike showError this does not dismiss the loading dialog. It reports the failure to the
     * view with a null message after showing the toast.
     */
    final void handleSmsError(Activity activity, Throwable e) {
        ErrorToast.showError(activity, e);
        e.printStackTrace();
        view.showResult(false, null);
    }
}
