/*
 * Tests the login flow against a BackendServer, starting from a MainActivity built in setUp. It
 * covers opening LoginActivity from the menu header, sending and entering the SMS code, the input
 * checks, setting the take-car password on AfterLoginActivity, and the logout shown when a newer
 * login replaces the session. Robolectric records started activities but does not launch them.
 * Each test therefore reads the next started intent from a shadow and builds that activity itself.
 * The login screen's controller is kept in a field so the first test can destroy it, and tearDown
 * destroys the map's controller.
 */
package com.zentaria.app.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentaria.app.Device;
import com.zentaria.app.R;
import com.zentaria.app.TestBackend;
import com.zentaria.app.api.service.impl.PasswordResetApiImpl;
import com.zentaria.app.ui.activity.MainActivity;
import com.zentaria.app.ui.activity.WebViewActivity;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.UserSettings;
import com.zentaria.server.BackendServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: login by SMS code, the take-car password, and the forced logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer server;
    private ActivityController<MainActivity> map;
    /**
     * Set only by openLogin; tests that build their own screens leave it null.
     */
    private ActivityController<LoginActivity> loginScreen;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        Device.locate(Device.LAT, Device.LNG);
        map = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        map.destroy();
        server.stop();
    }

    /** Clicks and lets ButterKnife's debounce re-enable clicks. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private LoginActivity openLogin() {
        // Tapped while logged out, the menu header starts LoginActivity; the assertion fails at
        // once if anything else is started.
        click(map.get(), R.id.iv_MenuHeader);
        Intent next = shadowOf(map.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        loginScreen = Robolectric.buildActivity(LoginActivity.class, next).setup();
        // Runs the work the new screen posted during setup before any test touches it.
        ShadowLooper.idleMainLooper();
        return loginScreen.get();
    }

    @Test
    public void loginBySmsCodeGoesOnToSetTheTakeCarPassword() {
        LoginActivity login = openLogin();

        click(login, R.id.tv_ruanjian);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link passes its page address to the web screen through EXTRA_WEB_URL.
        assertEquals("http://m.carpark.example/agreement.html", web.getStringExtra(WebViewActivity.EXTRA_WEB_URL));

        type(login, R.id.edit_login_moible, TestBackend.MOBILE);
        click(login, R.id.tv_login_sendCode);
        // The sent-SMS toast appears only after the server answers, so the test waits for it.
        TestBackend.waitFor(() -> "短信已经发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        TextView sendCode = (TextView) login.findViewById(R.id.tv_login_sendCode);
        // While the countdown runs, the send button cannot be clicked; 60 s of looper time lets
        // the countdown end and makes it clickable again.
        assertFalse(sendCode.isClickable());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(sendCode.isClickable());
        click(login, R.id.tv_login_sendCode);
        // A second send is accepted once the button is back and disables it again, so
        // getLastSmsCode below returns the code from this later send.
        TestBackend.waitFor(() -> !sendCode.isClickable());

        type(login, R.id.edit_login_password, server.getLastSmsCode());
        click(login, R.id.bt_login);
        // The login screen finishing marks success. Its controller is then destroyed, and 3 s of
        // looper time let delayed work after login run before the checks.
        TestBackend.waitFor(login::isFinishing);
        loginScreen.destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(AppPrefs.getInstance().isLoggedIn());
        assertEquals(TestBackend.MOBILE, UserSettings.getInstance().getUserMobile());
        Intent next = shadowOf(login).getNextStartedActivity();
        // After a successful login the app starts AfterLoginActivity to set the take-car password.
        assertEquals(AfterLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginScreenRefusesBadInput() {
        LoginActivity login = openLogin();

        // The checks run in a fixed order. Sending refuses an empty number before it checks the
        // number's format. Logging in first requires both fields to be filled, and only then
        // checks the number's format.
        click(login, R.id.tv_login_sendCode);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_login_moible, "12345");
        click(login, R.id.tv_login_sendCode);
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        click(login, R.id.bt_login);
        assertEquals("手机号码或者验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_login_password, "123456");
        click(login, R.id.bt_login);
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_login_moible, TestBackend.MOBILE);
        click(login, R.id.bt_login);
        // With valid input the local checks pass and the request reaches the server. The server
        // refuses the code, and the screen stays open with no session stored.
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppPrefs.getInstance().isLoggedIn());
    }

    @Test
    public void afterLoginSetsTheTakeCarPassword() {
        // TestBackend.login stores the header token directly, so AfterLoginActivity runs with a
        // session without going through the login screen.
        TestBackend.login(server);
        AfterLoginActivity screen = Robolectric.buildActivity(AfterLoginActivity.class).setup().get();

        type(screen, R.id.et_pin, "135790");
        screen.findViewById(R.id.bt_submit).performClick();
        TestBackend.waitFor(screen::isFinishing);

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10000, new PasswordResetApiImpl().resetPassword("135790", "135790")
                .toBlocking().single().getCode());
    }

    @Test
    public void loginElsewhereEndsTheSessionAndLeadsToLogin() {
        TestBackend.login(server);
        AfterLoginActivity screen = Robolectric.buildActivity(AfterLoginActivity.class).setup().get();
        // A second login for the same number makes the server issue a new token. Putting the first
        // token back leaves the app holding a token the server has replaced, as happens when the
        // same account logs in on another device.
        String mine = AppPrefs.getInstance().getHeaderToken();
        TestBackend.login(server);
        AppPrefs.getInstance().setHeaderToken(mine);

        type(screen, R.id.et_pin, "135790");
        screen.findViewById(R.id.bt_submit).performClick();
        // The reply to submit ends the session; the app clears its login, and the test waits for
        // that before reading the dialog.
        TestBackend.waitFor(() -> !AppPrefs.getInstance().isLoggedIn());

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您已在另外一台设备上登录，请重新登录", dialog.getContentView().getText().toString());
        // Confirming the dialog is what finishes AfterLoginActivity and starts LoginActivity.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(screen.isFinishing());
        Intent next = shadowOf(map.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
