/*
 * Drives the home map inside MainActivity under Robolectric, against a backend started before each
 * test, with the device located at a fixed point. Helpers read the bottom bar, which is the first
 * child of rl_contain, the top status, the map's on-screen markers, and the server's current order
 * through blocking OrderApiImpl calls. open() builds the activity and polls until the bar shows
 * its ready text. Orders are placed through orderNow (bar, time picker, confirm, send). Tests pace
 * the order with server.stepMillis and vary login state, take password and network broadcasts.
 * Search results pass between separately built activities through receiveResult, with the main
 * screen paused and resumed around them.
 */
package com.zentaria.app.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zentaria.app.Device;
import com.zentaria.app.R;
import com.zentaria.app.TestBackend;
import com.zentaria.app.api.impl.OrderApiImpl;
import com.zentaria.app.api.service.impl.PayPasswordApiImpl;
import com.zentaria.app.api.service.impl.UserSettingApiImpl;
import com.zentaria.app.db.dao.impl.AddressDaoImpl;
import com.zentaria.app.model.order.DriverInfo;
import com.zentaria.app.model.order.MeetPoint;
import com.zentaria.app.model.order.OrderResult;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.ui.activity.MainActivity;
import com.zentaria.app.ui.activity.account.AfterLoginActivity;
import com.zentaria.app.ui.activity.account.CommonAddressActivity;
import com.zentaria.app.ui.activity.account.LoginActivity;
import com.zentaria.app.ui.activity.account.NearbySearchActivity;
import com.zentaria.app.ui.activity.account.POISearchActivity;
import com.zentaria.app.ui.widgets.WheelView;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.server.BackendServer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the home map's jobs, from the main screen's views against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {
    /**
     * The device's location, set in setUp; the tests expect the camera and the device marker
     * there.
     */
    private static final LatLng HERE = new LatLng(Device.LAT, Device.LNG);
    private BackendServer server;
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Located before any activity is built, so the map's first fix is HERE.
        Device.locate(Device.LAT, Device.LNG);
    }

    @After
    public void tearDown() {
        // screen is still null if a test fails before building the activity; the activity is
        // destroyed before its server stops.
        if (screen != null) screen.pause().stop().destroy();
        server.stop();
    }

    private void open() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // The bar's ready text only appears after location and the service-area lookup have come
        // back; later tests also treat it as the idle state after a cancel.
        TestBackend.waitFor(() -> "我要停车".equals(bar()));
    }

    /** The search bar tapped: the nearby search it starts for the map's result. */
    private IntentForResult tapSearch() {
        click(R.id.rl_search);
        IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NearbySearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // Pausing stands for the main screen going behind the search; searchResult resumes it.
        screen.pause();
        return search;
    }

    /** The search's result handed back to the map, which resumes and animates to it. */
    private void searchResult(IntentForResult search, Activity nearby) {
        // The search activity's own result code and intent are passed through unchanged, just as
        // the system would pass them.
        shadowOf(main).receiveResult(search.intent, shadowOf(nearby).getResultCode(), shadowOf(nearby).getResultIntent());
        screen.resume();
        // 600 ms of looper time lets the camera animation to the result finish before the target
        // is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private View barView() {
        return ((ViewGroup) main.findViewById(R.id.rl_contain)).getChildAt(0);
    }

    /** The bottom bar's status text, or "" while it holds another view. */
    private String bar() {
        // A non-text view yields "", so a wait for a status string cannot match while another
        // panel is in the bar.
        return barView() instanceof TextView ? ((TextView) barView()).getText().toString() : "";
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String topStatus() {
        View status = main.findViewById(R.id.tv_main_centerstatus);
        // A hidden status reads as "", so a wait never matches text left in a hidden view.
        return status.getVisibility() == View.VISIBLE ? text(R.id.tv_main_centerstatus) : "";
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private AMap map() {
        return ((MapView) main.findViewById(R.id.map_view)).getMap();
    }

    private static boolean same(LatLng a, LatLng b) {
        // Exact double comparison, which holds only while the positions pass through unchanged, as
        // the fixed coordinates here do.
        return a.latitude == b.latitude && a.longitude == b.longitude;
    }

    private Marker markerAt(LatLng position, String title) {
        // Only markers currently on screen are listed, so tests set the camera and zoom before
        // looking. Titles are matched exactly: the device marker has title "", the driver markers
        // "1" or "3".
        for (Marker marker : map().getMapScreenMarkers()) {
            if (same(marker.getPosition(), position) && title.equals(marker.getTitle())) return marker;
        }
        return null;
    }

    private PopupWindow tapBarForTimePicker() {
        barView().performClick();
        // The time picker is the application's latest popup, the one opened by the bar click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Bar → time picker at "now" → confirm → send. */
    private void orderNow() {
        tapBarForTimePicker().getContentView().findViewById(R.id.txt_submit).performClick();
        // click idles the main looper, so the send's posted work has run when this returns.
        click(R.id.tv_ConfirmPark_send);
    }

    private DataResponse<OrderResult> serverOrder() {
        // The user's current order as the server reports it; after a cancel the tests expect code
        // 11006.
        return new OrderApiImpl().getUserStatus().toBlocking().single();
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    private void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is always reported as disconnected, so only the mobile entry decides whether the
        // network is up.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The broadcast makes the app's connectivity receiver re-read these states; the looper
        // idle delivers it.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void locatesTheDeviceAfterTheGpsDialogThenTheMyLocationButtonAndTheCompass() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An orientation sensor is added so the compass listener has a sensor to register on and
        // to receive events from.
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, setup shows the open-GPS dialog checked below.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请打开GPS，以便获得精准的服务定位", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button opens the system location-source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());

        // The location arrives only after the dialog, as it would once the user returns from
        // settings.
        Device.locate(Device.LAT, Device.LNG);
        TestBackend.waitFor(() -> "我要停车".equals(bar()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_target_view).getVisibility());
        assertEquals("021", AppPrefs.getInstance().getLocationCityCode());
        Marker me = markerAt(HERE, "");
        assertTrue(me != null);

        // Moves the camera away, to another point at zoom 14, so the back-to-location button has
        // something to undo.
        map().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.12, 121.40), 14));
        click(R.id.img_back_location);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(same(HERE, map().getCameraPosition().target));
        // The button returns to HERE at zoom 16.
        assertEquals(16f, map().getCameraPosition().zoom, 0);

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(compass).setValues(new float[]{90, 0, 0}).build());
        // Worked number: an azimuth of 90 in values[0] rotates the device marker to -90.
        assertEquals(-90f, me.getRotateAngle(), 0);
    }

    @Test
    public void showsTheServiceAreaDriversAndPriceThenNoServiceOutsideAndTheTapBackIn() {
        open();
        assertEquals("莘庄地铁站", text(R.id.txt_location_info));
        // The price is the first child of the target view over the map centre.
        TextView price = (TextView) ((ViewGroup) main.findViewById(R.id.ll_target_view)).getChildAt(0);
        assertEquals("10元/小时", price.getText().toString());
        // Tapping the price opens the service-area detail dialog with the area's name.
        price.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("莘庄", ((TextView) detail.findViewById(R.id.tv_serve_name)).getText().toString());
        detail.dismiss();

        map().moveCamera(CameraUpdateFactory.newLatLngZoom(HERE, 14));
        // At zoom 14 over HERE the driver markers appear at their two positions, titled "1" and
        // "3".
        TestBackend.waitFor(() -> markerAt(new LatLng(31.1180, 121.3820), "1") != null
                && markerAt(new LatLng(31.1210, 121.3950), "3") != null);

        // A point outside the service area: the bar switches to its no-service text and the price
        // line changes with it.
        map().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2400, 121.4905), 16));
        TestBackend.waitFor(() -> "此处暂无服务，点击前往服务区".equals(bar()));
        assertEquals("此地点暂无停车服务", price.getText().toString());
        // Tapping the no-service bar moves the camera back into the service area, at 31.1125,
        // 121.3880, and the ready text returns.
        barView().performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TestBackend.waitFor(() -> "我要停车".equals(bar()));
        assertTrue(same(new LatLng(31.1125, 121.3880), map().getCameraPosition().target));
    }

    @Test
    public void picksThePointBySearchFromSavedOrCommonAddressesOrAKeywordAndTheResultMovesTheMap() throws Exception {
        // Cleared first, so the three saves below are the only saved addresses.
        AddressDaoImpl.getInstance().deleteAll(); // the saved addresses, as the common-address page keeps them
        for (int i = 1; i <= 3; i++) {
            AddressDaoImpl.getInstance().save(new com.zentaria.app.db.entity.address.Address(
                    "常用" + i, "上海市闵行区", String.valueOf(i), 31.11, 121.38));
        }
        // Logs in with a take password set, so the final order is not stopped by the password
        // step.
        TestBackend.loginWithTakePassword(server, TestBackend.MOBILE);
        // One common address on the server; the common-address page is expected to list just this
        // row.
        new UserSettingApiImpl().addCommonAddress("公司", "上海市闵行区沪闵路", 31.113, 121.3815).toBlocking().single();
        open();
        IntentForResult search = tapSearch();
        NearbySearchActivity nearby = Robolectric.buildActivity(NearbySearchActivity.class, search.intent).setup().get();
        RecyclerView rows = (RecyclerView) nearby.findViewById(R.id.rv_data);
        // With three saved addresses, the test expects only the first two ahead of the nearby
        // result for HERE.
        TestBackend.waitFor(() -> rows.getChildCount() > 2);
        assertEquals("常用1", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertEquals("常用2", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_address)).getText().toString());
        assertEquals("莘庄地铁站", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_address)).getText().toString());

        // The "more" link on a saved row opens the common-address page for a result.
        rows.getChildAt(0).findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(nearby).getNextStartedActivity();
        assertEquals(CommonAddressActivity.class.getName(), more.getComponent().getClassName());
        CommonAddressActivity common = Robolectric.buildActivity(CommonAddressActivity.class, more).setup().get();
        RecyclerView commonRows = (RecyclerView) common.findViewById(R.id.rv_address);
        TestBackend.waitFor(() -> commonRows.getChildCount() == 1);
        commonRows.getChildAt(0).performClick();
        // The common page's result goes back to the nearby search, which finishes itself and
        // passes the choice on.
        shadowOf(nearby).receiveResult(more, shadowOf(common).getResultCode(), shadowOf(common).getResultIntent());
        assertTrue(nearby.isFinishing());
        searchResult(search, nearby);
        // The map centres exactly on the chosen common address, and its name becomes the location
        // text.
        assertTrue(same(new LatLng(31.113, 121.3815), map().getCameraPosition().target));
        TestBackend.waitFor(() -> "公司".equals(text(R.id.txt_location_info)));

        search = tapSearch();
        nearby = Robolectric.buildActivity(NearbySearchActivity.class, search.intent).setup().get();
        // Tapping the search box opens the keyword search.
        nearby.findViewById(R.id.edit_content).performClick();
        Intent poi = shadowOf(nearby).getNextStartedActivity();
        POISearchActivity keyword = Robolectric.buildActivity(POISearchActivity.class, poi).setup().get();
        ((EditText) keyword.findViewById(R.id.edit_content)).setText("仲盛");
        RecyclerView found = (RecyclerView) keyword.findViewById(R.id.rv_data);
        // The keyword is expected to find exactly one place.
        TestBackend.waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        shadowOf(nearby).receiveResult(poi, shadowOf(keyword).getResultCode(), shadowOf(keyword).getResultIntent());
        assertTrue(nearby.isFinishing());
        searchResult(search, nearby);

        // The keyword result's position becomes the map centre.
        assertTrue(same(new LatLng(31.104, 121.393), map().getCameraPosition().target));
        TestBackend.waitFor(() -> "仲盛世界商城".equals(text(R.id.txt_location_info)));
        assertEquals("我要停车", bar());
        orderNow();
        TestBackend.waitFor(() -> "司机已到达".equals(topStatus()));
        MeetPoint ordered = serverOrder().getData().getOrder().getMeet_point();
        // The server's meet point is the searched position, not HERE.
        assertTrue(same(new LatLng(31.104, 121.393), new LatLng(ordered.getLat(), ordered.getLng())));
    }

    @Test
    public void aNearbySearchLeftBeforeItsReplyDropsThatReply() {
        open();
        ActivityController<NearbySearchActivity> nearby =
                Robolectric.buildActivity(NearbySearchActivity.class, tapSearch().intent).setup();
        TextView box = (TextView) nearby.get().findViewById(R.id.edit_content);
        box.setText("莘庄");
        // The search action sends a nearby query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        nearby.pause().stop().destroy();
        // There is no assertion: the test fails only if the late reply, delivered to the destroyed
        // screen, throws.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void orderingAsksToLogInThenForTheTakePasswordThenBooksForLater() {
        open();
        // Without a login, tapping the bar starts the login screen instead of the time picker.
        barView().performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        TestBackend.login(server);
        Calendar lateEvening = Calendar.getInstance();
        lateEvening.set(Calendar.HOUR_OF_DAY, 23);
        lateEvening.set(Calendar.MINUTE, 57);
        // The server time is anchored to the current elapsed realtime, so the app's clock reads
        // 23:57 today.
        AppPrefs.getInstance().saveServerTime(lateEvening.getTimeInMillis(), SystemClock.elapsedRealtime());
        View picker = tapBarForTimePicker().getContentView();
        View day = picker.findViewById(R.id.wheel_view_day);
        // A drag of 1000 px upward on the day wheel moves it forward from its first day.
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, -1000, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -1000, 0));
        // At 23:57 only tomorrow is left, and the six-hour window starts at its midnight.
        assertEquals("00", ((WheelView) picker.findViewById(R.id.wheel_view_hour)).getSelectedText());
        picker.findViewById(R.id.txt_submit).performClick();
        // The chosen day is shown as today, tomorrow or the day after, followed by the time.
        assertTrue(text(R.id.tv_ConfirmPark_time).matches("(今天|明天|后天) .*"));

        click(R.id.tv_ConfirmPark_send);
        // The login made no take password, so the send starts AfterLoginActivity after a server
        // reply; the test polls for it.
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(AfterLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The send button stays up, so the user can send again once a password exists.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_ConfirmPark_send).getVisibility());

        // Sets the take password through the API, so the second send goes through and the order
        // reaches status 3.
        new PayPasswordApiImpl().setPayPassword("123456").toBlocking().single();
        click(R.id.tv_ConfirmPark_send);
        TestBackend.waitFor(() -> "司机已到达".equals(topStatus()));
        assertEquals(3, serverOrder().getData().getStatus());
    }

    @Test
    public void cancelsBeforeADriverIsAssignedAndWithAReasonAfter() {
        TestBackend.loginWithTakePassword(server, TestBackend.MOBILE);
        open();
        // A 60000 ms step keeps the order waiting for a driver, where a plain cancel is offered.
        server.stepMillis = 60000; // no driver answers yet
        orderNow();
        TestBackend.waitFor(() -> main.findViewById(R.id.tv_main_cancel_order).getVisibility() == View.VISIBLE
                && "取消订单".equals(text(R.id.tv_main_cancel_order)));
        click(R.id.tv_main_cancel_order);
        TestBackend.waitFor(() -> "我要停车".equals(bar()));
        // After a cancel the tests expect code 11006 from getUserStatus.
        assertEquals(11006, serverOrder().getCode());

        // With a step of 0 the order reaches the arrived state at once, where cancelling asks for
        // a reason.
        server.stepMillis = 0;
        orderNow();
        TestBackend.waitFor(() -> "司机已到达".equals(topStatus()));
        click(R.id.tv_main_cancel_order);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // A reason is ticked before OK; the cancel goes through only then.
        reasons.findViewById(R.id.ck_about_security).performClick();
        reasons.findViewById(R.id.btn_homemap_cancel_order_ok).performClick();
        TestBackend.waitFor(() -> "我要停车".equals(bar()));
        assertEquals(11006, serverOrder().getCode());
        // INVISIBLE, not GONE, is what the test expects of the cancel button.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_main_cancel_order).getVisibility());
    }

    @Test
    public void followsTheDriverThroughTheWalkWithItsMarkerAndCard() throws Exception {
        // The service line used by tv_verity_faile below.
        AppPrefs.getInstance().setServerPhone("021-60000000");
        TestBackend.loginWithTakePassword(server, TestBackend.MOBILE);
        open();
        // A 1500 ms step slows the order enough for each status to be seen in turn.
        server.stepMillis = 1500;
        orderNow();
        TestBackend.waitFor(() -> "司机正在赶来".equals(topStatus()));
        assertEquals("张师傅", text(R.id.tv_servicer_small_name));
        // The driver marker, with title "", must sit at the position the server reports for the
        // driver.
        TestBackend.waitFor(() -> {
            DriverInfo driver = serverOrder().getData().getOrder().getDriver();
            return markerAt(new LatLng(driver.getLat(), driver.getLng()), "") != null;
        });
        TestBackend.waitFor(() -> "司机即将出发".equals(topStatus()));
        TestBackend.waitFor(() -> "司机已到达".equals(topStatus()));
        Device.run(main, 300);

        click(R.id.iv_call_servicer_small_phone);
        // The driver's phone comes from the server's order.
        assertEquals("tel:13800000001", nextStarted().getDataString());
        click(R.id.tv_verity_faile);
        assertEquals("tel:021-60000000", nextStarted().getDataString());
    }

    @Test
    public void handsTheCarOverAndSeesItParkedWithTheTimer() throws Exception {
        TestBackend.loginWithTakePassword(server, TestBackend.MOBILE);
        open();
        orderNow();
        TestBackend.waitFor(() -> "司机已到达".equals(topStatus()));
        Device.run(main, 300);
        // The verify code shown on screen must be the one the server holds for the order.
        assertEquals(serverOrder().getData().getOrder().getStop_verify_code(),
                text(R.id.tv_homemap_takecar_veritycode));
        server.stepMillis = 1000;
        click(R.id.btn_homemap_takecar_ok);
        TestBackend.waitFor(() -> "司机正在停车".equals(topStatus()));
        TestBackend.waitFor(() -> "车辆已停好".equals(topStatus()));
        // After hand-over the tests expect the server status to be 5.
        assertEquals(5, serverOrder().getData().getStatus());
        Device.run(main, 2000);
        assertTrue(text(R.id.tv_pick_timer).startsWith("已停车"));
    }

    @Test
    public void losingTheNetworkShowsItAndItsReturnRestoresTheOrderWithItsTakePasswordDialog() throws Exception {
        TestBackend.loginWithTakePassword(server, TestBackend.MOBILE);
        // The order is walked to status 9 before the screen opens, so it is restored on launch.
        TestBackend.walkOrder(9);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        network(true); // the state the system broadcasts when the receiver registers
        // The restored order shows a dialog holding the take-password field.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.etPassward) != null);
        Dialog first = ShadowDialog.getLatestDialog();

        network(false);
        assertTrue(bar().startsWith("网络未连接"));
        network(true);
        // A new dialog replaces the first once the network returns, and the first is dismissed.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != first);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!first.isShowing());
        // The server status is still 9, so only the network change rebuilt the dialog.
        assertEquals(9, serverOrder().getData().getStatus());
    }

    @Test
    public void statusDispatchResetsOnCancelElsewhereOnDriverCancelAndWithNoFreeDriver() {
        TestBackend.loginWithTakePassword(server, TestBackend.MOBILE);
        open();
        orderNow();
        TestBackend.waitFor(() -> "司机已到达".equals(topStatus()));
        new OrderApiImpl().cancelOrder(0).toBlocking().single(); // 102, from another device
        TestBackend.waitFor(() -> "我要停车".equals(bar()));

        orderNow();
        TestBackend.waitFor(() -> "司机已到达".equals(topStatus()));
        server.driverCancels(TestBackend.MOBILE); // 101
        TestBackend.waitFor(() -> "我要停车".equals(bar()));
        assertEquals("司机已取消订单", ShadowToast.getTextOfLatestToast());

        LatLng driver1 = new LatLng(31.1180, 121.3820);
        map().moveCamera(CameraUpdateFactory.newLatLngZoom(HERE, 14));
        TestBackend.waitFor(() -> markerAt(driver1, "1") != null);
        // The user's token is saved, because each loop login replaces it.
        String mine = AppPrefs.getInstance().getHeaderToken();
        for (String mobile : new String[]{"13900000001", "13900000002", "13900000003"}) {
            TestBackend.loginWithTakePassword(server, mobile);
            // Each of three other users walks an order to status 1; the test expects this to leave
            // no free driver.
            TestBackend.walkOrder(1);
        }
        // The token is restored, so later calls act as this user again.
        AppPrefs.getInstance().setHeaderToken(mine);
        // Zoom 13 after 14 makes a real camera change, so the driver markers are looked up again.
        map().moveCamera(CameraUpdateFactory.newLatLngZoom(HERE, 13));
        TestBackend.waitFor(() -> markerAt(driver1, "1") == null); // no free driver left: the markers go
        orderNow();
        TestBackend.waitFor(() -> "没有空闲司机".equals(ShadowToast.getTextOfLatestToast())); // 100
        // After the no-free-driver refusal the send button stays up, and the server holds no
        // order.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_ConfirmPark_send).getVisibility());
        assertEquals(11006, serverOrder().getCode());
    }
}
