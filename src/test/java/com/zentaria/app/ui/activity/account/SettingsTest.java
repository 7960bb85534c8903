/*
 * Drives the settings screens end to end under Robolectric against a local BackendServer that each
 * test starts and logs into, then stops afterwards. Each test reaches its screen through the main
 * menu or the settings home. It acts through real view clicks, typed text and dialog buttons, and
 * follows screen changes by reading the next started intent and building that activity from it.
 * Results are checked both in the UI and by calling the API classes directly with blocking reads.
 * Pickers hand their results back through returnResult, which must run after the picker has
 * finished.
 */
package com.zentaria.app.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentaria.app.R;
import com.zentaria.app.TestBackend;
import com.zentaria.app.api.service.impl.PasswordResetApiImpl;
import com.zentaria.app.api.service.impl.PayPasswordApiImpl;
import com.zentaria.app.api.service.impl.UserInfoApiImpl;
import com.zentaria.app.api.service.impl.UserSettingApiImpl;
import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.entity.Address;
import com.zentaria.app.entity.UserInfo;
import com.zentaria.app.ui.activity.MainActivity;
import com.zentaria.app.ui.activity.WebViewActivity;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.UserSettings;
import com.zentaria.server.BackendServer;

import java.util.List;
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

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer server;
    /**
     * Kept as a field so menuHeader can pause and resume the same main screen that settings()
     * built.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before login, and login must happen before any screen is
        // built, because the screens load user data when they are created.
        server = TestBackend.start();
        TestBackend.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Menu → settings: the main screen's menu row opens the settings screen. */
    private SettingHomeActivity settings() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_menu_set).performClick();
        // Advances the main looper by 300 ms so that a start posted with a delay up to that long
        // has happened before the next started intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return started(main.get(), SettingHomeActivity.class);
    }

    /** The menu header after a return to the main screen. */
    private CharSequence menuHeader() {
        // The pause and resume pair makes the main screen run its resume path again, so the header
        // reflects whatever the settings screens changed.
        main.pause().resume();
        return ((TextView) main.get().findViewById(R.id.tv_header)).getText();
    }

    private static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        click(from, view);
        return started(from, type);
    }

    /** A tap; the idle lets ButterKnife's click debounce (app-wide) open again. */
    private static void click(Activity activity, int view) {
        activity.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // This consumes the intent, so each start can be read only once; a second call without a
        // new click finds the next start, or none.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the captured intent, so any extras the caller put in it reach
        // the new screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity to, Activity from) {
        // Asserting that the screen is finishing first ensures the picker has already set its
        // result code and data before they are read.
        assertTrue(from.isFinishing());
        // Robolectric matches the pending start-for-result by the intent the picker was started
        // with, so onActivityResult receives the request code the caller used.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void type(Activity activity, int view, String text) {
        ((TextView) activity.findViewById(view)).setText(text);
    }

    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static List<Address> serverAddresses() {
        // Reads the address list straight from the server with a blocking call, so assertions do
        // not depend on the list screen.
        return new UserSettingApiImpl().getCommonAddresses().toBlocking().single().getData();
    }

    @Test
    public void profileIsLoadedEditedWithThePickersAndSaved() {
        SettingUserInfoActivity info = open(settings(), R.id.tv_setting_userinfo, SettingUserInfoActivity.class);
        TextView phone = (TextView) info.findViewById(R.id.tv_phone);
        // Waits for the asynchronous profile load to fill the phone field before any field is
        // edited.
        TestBackend.waitFor(() -> TestBackend.MOBILE.equals(phone.getText().toString()));

        click(info, R.id.ll_nickname);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("张三");
        // The nickname is typed into the dialog's input and confirmed with the positive button,
        // the same path a user takes.
        confirmDialog();
        click(info, R.id.rb_female);
        type(info, R.id.et_carnum, "A12345");
        type(info, R.id.et_car_color, "白色");

        SettingSelectorProvincesActivity provinces = open(info, R.id.ll_province, SettingSelectorProvincesActivity.class);
        ((ListView) provinces.findViewById(R.id.lv_provinces)).performItemClick(null, 2, 2);
        returnResult(info, provinces);

        SettingSelectorCarBrandsActivity brands = open(info, R.id.ll_car_brand, SettingSelectorCarBrandsActivity.class);
        View letters = brands.findViewById(R.id.section_bar);
        // The touch lands at 3.5/27 of the section bar's height; for a bar 270 px tall that is y =
        // 35. The brand list then jumps to that section, and the first visible row is picked.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                5, letters.getHeight() * 3.5f / 27, 0));
        // Idling lets the scroll that the letter touch posted run before the first visible
        // position is read.
        ShadowLooper.idleMainLooper();
        brands.brandListView.performItemClick(null, brands.brandListView.getFirstVisiblePosition(), 0);
        returnResult(info, brands);

        click(info, R.id.bt_save);
        // The screen finishes only after the save request has returned, so the server checks below
        // see the saved values.
        TestBackend.waitFor(info::isFinishing);

        UserInfo saved = new UserInfoApiImpl().getSettingUserInfo().toBlocking().single().getData();
        // One joined string checks all five saved fields in a single assertion; the car number is
        // the picked province prefix followed by the typed A12345.
        assertEquals("张三 2 沪A12345 大众 白色", saved.getUser_name() + " " + saved.getSex() + " "
                + saved.getCar_num() + " " + saved.getCar_brand() + " " + saved.getCar_color());
        UserSettings cached = UserSettings.getInstance();
        assertEquals("大众 白色", cached.getUserCarbrand() + " " + cached.getUserSelectorColor());
        // The main menu header must show the new nickname after the main screen resumes.
        assertEquals("张三", menuHeader().toString());
    }

    @Test
    public void commonAddressesAreListedAddedFromPoiSearchAndDeleted() {
        // Seeds one address on the server so the list starts with exactly one row.
        new UserSettingApiImpl().addCommonAddress("公司", "上海市闵行区沪闵路", 31.113, 121.3815).toBlocking().single();
        CommonAddressActivity addresses = open(settings(), R.id.tv_setting_address, CommonAddressActivity.class);
        RecyclerView rows = (RecyclerView) addresses.findViewById(R.id.rv_address);
        TestBackend.waitFor(() -> rows.getChildCount() == 1);

        POISearchActivity search = open(addresses, R.id.tv_add_address, POISearchActivity.class);
        type(search, R.id.edit_content, "莘庄地铁站北广场");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_data);
        TestBackend.waitFor(() -> found.getChildCount() > 0);
        found.getChildAt(0).performClick();
        returnResult(addresses, search);
        TestBackend.waitFor(() -> rows.getChildCount() == 2);
        // The POI pick must also have reached the server, not just the list.
        assertEquals(2, serverAddresses().size());

        // Long-clicking the first row and confirming deletes it. Because the only address left is
        // the one picked from the search, the seeded address must have been the first row.
        rows.getChildAt(0).performLongClick();
        confirmDialog();
        TestBackend.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("莘庄地铁站北广场", serverAddresses().get(0).getAddress());
    }

    @Test
    public void poiSearchFindsAWordTypedAgainAfterAClearAndDropsAReplyThatComesAfterItCloses() {
        // A controller is kept here so the screen can later be paused, stopped and destroyed while
        // a search is still in flight.
        ActivityController<POISearchActivity> screen = Robolectric.buildActivity(POISearchActivity.class).setup();
        POISearchActivity search = screen.get();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_data);
        type(search, R.id.edit_content, "莘庄地铁站");
        TestBackend.waitFor(() -> found.getChildCount() > 0);
        // Clearing the field must empty the results, and typing the same word again must search
        // again rather than be skipped as a repeat.
        type(search, R.id.edit_content, "");
        TestBackend.waitFor(() -> found.getChildCount() == 0);
        type(search, R.id.edit_content, "莘庄地铁站");
        TestBackend.waitFor(() -> found.getChildCount() > 0);

        type(search, R.id.edit_content, "莘庄龙之梦");
        ((TextView) search.findViewById(R.id.edit_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The screen is destroyed right after a search is submitted. The idle then delivers any
        // late reply, and the test passes only if handling it throws nothing.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void takePasswordIsResetAfterAWrongOldOneShowsTheServersMessage() {
        // Sets 123456 as the current take password on the server, so 654321 below is wrong.
        new PayPasswordApiImpl().setPayPassword("123456").toBlocking().single();
        ReSetPassWordActivity reset = open(settings(), R.id.tv_setting_reset_pwd, ReSetPassWordActivity.class);
        type(reset, R.id.et_old_password, "654321");
        type(reset, R.id.et_password, "111111");
        click(reset, R.id.bt_submit);
        String wrong = ErrorCode.USER_TAKEPWD_WRONG.getMessage();
        TestBackend.waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        // A rejected old password must leave the screen open, so it can be retried with the same
        // new password.
        assertFalse(reset.isFinishing());

        type(reset, R.id.et_old_password, "123456");
        click(reset, R.id.bt_submit);
        TestBackend.waitFor(reset::isFinishing);
        // Confirms that the server now holds 111111: a reset that passes 111111 as the old
        // password must answer with code 10000.
        assertEquals(10000, new PasswordResetApiImpl().resetPassword("111111", "222222").toBlocking().single().getCode());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        FeedbackActivity feedback = open(settings(), R.id.tv_setting_feedback, FeedbackActivity.class);
        type(feedback, R.id.et_feedback, "司机很准时");
        click(feedback, R.id.bt_submit);
        TestBackend.waitFor(feedback::isFinishing);
        // The server records each feedback entry as the account's mobile number followed by the
        // text.
        assertEquals("[" + TestBackend.MOBILE + ": 司机很准时]", server.getFeedback().toString());
    }

    @Test
    public void updateCheckFindsNoneTheLegalPageOpensAndLogoutEndsTheSession() {
        SettingHomeActivity home = settings();
        click(home, R.id.tv_setting_update);
        // The update check answers synchronously within the click, so the toast is read without
        // waiting.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        WebViewActivity legal = open(home, R.id.tv_setting_legal, WebViewActivity.class);
        // The web view must have loaded exactly the URL passed in the intent extra.
        assertEquals(legal.getIntent().getStringExtra(WebViewActivity.EXTRA_WEB_URL),
                shadowOf((WebView) legal.findViewById(R.id.webView)).getLastLoadedUrl());

        click(home, R.id.bt_logout);
        confirmDialog();
        // Confirming logout finishes settings, clears the logged-in flag, and makes the menu
        // header show the logged-out text.
        assertTrue(home.isFinishing());
        assertFalse(AppPrefs.getInstance().isLoggedIn());
        assertEquals("请登录", menuHeader().toString());
    }
}
