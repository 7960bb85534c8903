/*
 * Runs the phone-number login screen: the user asks for an SMS code, then signs in with the number
 * and that code. Input checks happen here, while network work goes to a LoginPresenter. The
 * presenter calls back through showResult for the code request and through showResultWithCode for
 * login. A one-shot location lookup started at creation stores the city that is sent with the
 * login. After a code is sent, a 60-second countdown keeps the send button disabled.
 */
package com.zentaria.app.ui.activity.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zentaria.app.R;
import com.zentaria.app.data.EmptyResult;
import com.zentaria.app.presenter.contract.UserInfoLoader;
import com.zentaria.app.login.presenter.LoginPresenter;
import com.zentaria.app.map.presenter.OrderMapController;
import com.zentaria.app.pay.callback.PayResultView;
import com.zentaria.app.f.b.callback.LocationListener;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.base.BaseActivity;
import com.zentaria.app.ui.widgets.ClearEditText;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.DensityUtils;
import com.zentaria.app.util.KeyboardUtils;
import com.zentaria.app.util.NetworkUtils;
import com.zentaria.app.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity implements PayResultView, LocationListener {

    /**
     * Created on the first successful code request and reused after that; it is cancelled in
     * onDestroy.
     */
    private SendCodeTimer sendCodeTimer;

    @BindColor(R.color.text_verify_enable)
    int txtEnable;
    @BindColor(R.color.text_verify_able)
    int txtAble;

    @BindColor(R.color.global)
    int globalDark;

    @Bind(R.id.edit_login_moible)
    ClearEditText edit_login_moible;

    @Bind(R.id.edit_login_password)
    ClearEditText edit_login_password;

    @Bind(R.id.tv_login_sendCode)
    TextView tv_login_sendCode;

    @Bind(R.id.login_snackbar_action)
    RelativeLayout login_snackbar_action;

    private UserInfoLoader loginPresenter;

    @OnClick(R.id.tv_login_sendCode)
    void sendVerifyCode() {
        // An empty number and a bad format are each reported by toast. Only a valid number shows
        // the loading dialog and reaches the presenter.
        if (TextUtils.isEmpty(edit_login_moible.getText().toString())) {
            ToastUtils.showToast(this, "手机号码不能为空");
        } else if (!DensityUtils.isMobile(edit_login_moible.getText().toString())) {
            ToastUtils.showToast(this, "手机格式不正确");
        } else {
            LoadingDialog.create(false).show(this, "");
            loginPresenter.sendSms(edit_login_moible.getText().toString(),this);
        }
    }

    @OnClick(R.id.bt_login)
    void doLogin() {
        // Both fields must be filled, the number must be valid and a network must be present,
        // checked in that order, before any request is made.
        if (TextUtils.isEmpty(edit_login_moible.getText().toString()) || TextUtils.isEmpty(edit_login_password.getText().toString())) {
            ToastUtils.showToast(this, "手机号码或者验证码不能为空");
        } else if (!DensityUtils.isMobile(edit_login_moible.getText().toString())) {
            ToastUtils.showToast(this, "手机格式不正确");
        } else if (NetworkUtils.getNetworkType(this) == NetworkUtils.NETWORK_TYPE_NONE) {
            ToastUtils.showToast(this, getResources().getString(R.string.check_not_net_work));
        } else {
            LoadingDialog.create(false).show(this, "");
            // city holds whatever the location callback last stored; until a fix arrives it is
            // still the empty string.
            loginPresenter.login(edit_login_moible.getText().toString(), edit_login_password.getText().toString(),city, this);
        }

    }

    @OnClick(R.id.login_snackbar_action)
    void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @OnClick(R.id.tv_ruanjian)
    void seeAgreement() {
        Navigator.startWebView(this, "http://m.carpark.example/agreement.html");
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_login);
        // The presenter gets this activity as its result view, and showResult and
        // showResultWithCode are its callbacks.
        loginPresenter = new LoginPresenter(this, this);
        // Locates once, and the result arrives through onLocationChanged.
        new OrderMapController(this,this).locateOnce();
    }

    @Override
    public void showResultWithCode(boolean result, String message, int code) {
        if (result) {
            KeyboardUtils.hideKeyboard(this);
            // On success, code 1 sets the take-car password flag and posts an EmptyResult event.
            // Code 0 clears the flag and opens the after-login screen. Any other code just
            // finishes the activity.
            if (code == 1) {
                AppPrefs.getInstance().setIsTakeCarPassWord(true);
                EventBus.getDefault().post(new EmptyResult());
            } else if (code == 0) {
                AppPrefs.getInstance().setIsTakeCarPassWord(false);
                Navigator.startAfterLoginActivity(this);
            }
            finish();
        } else {
            ToastUtils.showToast(this, message);
        }
        // The dialog is dismissed on both outcomes, even after finish has been called.
        LoadingDialog.create(false).dismiss();
    }

    @Override
    public void showResult(boolean result, String message) {
        LoadingDialog.create(false).dismiss();
        if (result) {
            if (sendCodeTimer == null) {
                // Counts 60000 ms in 1000 ms steps. A later success restarts this same timer from
                // the full minute.
                sendCodeTimer = new SendCodeTimer(1000 * 60, 1000);
                sendCodeTimer.start();
            } else {
                sendCodeTimer.start();
            }
            ToastUtils.showToast(this, message);
        } else {
            // A failure with an empty message shows nothing.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(this, message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps pending ticks from changing the send button after the activity is gone.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    private String city = "";
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        city = amapLocation.getCity();
    }

    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again and takes the txtAble
            // color.
            tv_login_sendCode.setText("");
            tv_login_sendCode.setTextColor(txtAble);
            tv_login_sendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_login_sendCode.setClickable(false);
            tv_login_sendCode.setTextColor(txtEnable);
            // Shows whole seconds minus one: at 60000 ms left the text is 59, and at 1500 ms it is
            // 0.
            tv_login_sendCode.setText("" + (millisUntilFinished / 1000 - 1));
        }
    }

}
