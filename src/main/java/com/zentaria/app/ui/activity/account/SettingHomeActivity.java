package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateStatus;
import com.zentaria.app.R;
import com.zentaria.app.data.EmptyResult;
import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.ToastUtils;
import com.zentaria.app.util.UserSettings;

import de.greenrobot.event.EventBus;

/**
 * 设置: user info, common addresses, take-car password, feedback, update check, legal terms and
 * logout. The rows are wired by SettingHomeActivity$$ViewBinder. The screen opens while logged out
 * too, so the account rows ask for login first and logout shows only while logged in.
 */
public class SettingHomeActivity extends BaseActivity2 {

    /**
     * Package-private so SettingHomeActivity$$ViewBinder, in the same package, can assign it.
     */
    Button btLogout;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_setting_home);
        super.initContentView(savedInstanceState);
        setTitle("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return, as login may happen on a screen opened from here.
        btLogout.setVisibility(AppPrefs.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Logged out, it posts ReasonResponse(0), which opens the login screen, as the menu does.
     */
    private boolean checkLogin() {
        if (AppPrefs.getInstance().isLoggedIn()) {
            return true;
        }
        // Returns false after posting, so the caller does not open the account screen.
        EventBus.getDefault().post(new ReasonResponse(0));
        return false;
    }

    void intentSettingUserinfo() {
        if (checkLogin()) Navigator.startSettingUserInfoActivity(this);
    }

    void intentCommonAddress() {
        // true puts CommonAddressActivity in add and delete mode instead of picker mode.
        if (checkLogin()) Navigator.startCommonAddress(this, true);
    }

    void intentResetTakeCarPassWord() {
        if (checkLogin()) Navigator.startResetPassWordActivity(this);
    }

    void intentFeedBack() {
        if (checkLogin()) startActivity(new Intent(this, FeedbackActivity.class));
    }

    void checkUpdates() {
        // The listener removes itself, so the main screen's silent check stays silent.
        UmengUpdateAgent.setUpdateListener((status, info) -> {
            // Cleared first, for any status, so one manual check shows at most one toast.
            UmengUpdateAgent.setUpdateListener(null);
            // Only the "no update" status gets a toast here; other statuses show nothing from this
            // listener.
            if (status == UpdateStatus.No) {
                ToastUtils.showToast(this, "已是最新版本");
            }
        });
        UmengUpdateAgent.update(this);
    }

    void legal() {
        Navigator.startWebView(this, "http://m.carpark.example/agreement.html");
    }

    void logout() {
        new MaterialDialog.Builder(this)
                .content("确定退出登录？")
                .positiveColor(getResources().getColor(R.color.global))
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(SettingHomeDialogCallback.of(this))
                .onNegative(SettingHomeDialogSingletonCallback.getInstance())
                .show();
    }

    /**
     * Logout: the session and the cached profile go, and the map resets its order state.
     */
    void onDialogPositive(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        // The token and the profile are cleared before the event is posted, so its handlers
        // already see the logged-out state.
        AppPrefs.getInstance().clearHeaderToken();
        UserSettings.getInstance().clearAll();
        EventBus.getDefault().post(new EmptyResult());
        // Closes settings; the logout button would otherwise stay visible until the next onResume.
        finish();
    }

    /**
     * Static because the singleton negative callback holds no activity.
     */
    static void onDialogNegative(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }
}
