/*
 * Runs the pick-up and payment part of an order through the map screen, the details and photo
 * screens, and the payment screen, against a local BackendServer. Each test starts from a
 * logged-in user who has a take password and a fixed device location. TestBackend.walkOrder moves
 * the server's order to a given step before the map opens, and the map restores the order from
 * there. Payment tests stub PayTask's answer and reset it in tearDown. Starts are read through
 * started, which waits because some screens open only after a server reply.
 */
package com.zentaria.app.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.zentaria.app.Device;
import com.zentaria.app.R;
import com.zentaria.app.TestBackend;
import com.zentaria.app.api.impl.OrderApiImpl;
import com.zentaria.app.api.service.impl.CouponApiImpl;
import com.zentaria.app.api.service.impl.CouponListApiImpl;
import com.zentaria.app.entity.Order;
import com.zentaria.app.model.order.CarInfo;
import com.zentaria.app.model.order.OrderDetail;
import com.zentaria.app.ui.activity.MainActivity;
import com.zentaria.app.ui.activity.PhotoActivity;
import com.zentaria.app.ui.activity.account.MyOrdersDetailActivity;
import com.zentaria.app.ui.activity.account.ParkingTicketActivity;
import com.zentaria.app.ui.widgets.WheelView;
import com.zentaria.server.BackendServer;

import me.relex.circleindicator.CircleIndicator;
import uk.co.senab.photoview.PhotoView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the car back, its details and photos, taking it with the password, and paying. */
@RunWith(RobolectricTestRunner.class)
public class PickUpAndPayTest {

    private BackendServer server;
    /**
     * Kept so tearDown can destroy the map screen, and so the payment test can check the map after
     * the payment screen closes.
     */
    private ActivityController<MainActivity> map;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The take password is needed by the test that types it into the pick-up dialog.
        TestBackend.loginWithTakePassword(server, TestBackend.MOBILE);
        Device.locate(Device.LAT, Device.LNG);
    }

    @After
    public void tearDown() {
        // Clearing the stubbed PayTask answer keeps one test's payment result from leaking into
        // the next.
        PayTask.setNextResult(null);
        if (map != null) map.destroy();
        server.stop();
    }

    private OrderDetail current() {
        // Reads the current order from the user-status call, so tests can compare the screens with
        // server data.
        return new OrderApiImpl().getUserStatus().toBlocking().single().getData().getOrder();
    }

    /** The map screen, which restores the unfinished order through check_uncompleted. */
    private MainActivity openMap() {
        map = Robolectric.buildActivity(MainActivity.class).setup();
        return map.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Waits because the start may follow an asynchronous reply; peeking does not consume the
        // intent, which getNextStartedActivity then takes.
        TestBackend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private void waitForStatusText(MainActivity main, int text) {
        String wanted = main.getString(text);
        // The status line is compared with the resolved string resource, so the check does not
        // depend on the locale.
        TestBackend.waitFor(() -> wanted.equals(text(main, R.id.tv_main_centerstatus)));
    }

    /** Restored at 10, the map follows the order to its checkout (11) and opens the payment page. */
    private PaymentOrderActivity openPayPage() {
        TestBackend.walkOrder(10);
        Intent intent = started(openMap(), PaymentOrderActivity.class);
        return Robolectric.buildActivity(PaymentOrderActivity.class, intent).setup().get();
    }

    @Test
    public void pickUpIsRequestedWithTheTimePickerAndTheDriverIsFollowed() {
        TestBackend.walkOrder(5);
        server.stepMillis = 2000;
        MainActivity main = openMap();
        waitForStatusText(main, R.string.main_driverFinish);
        TestBackend.waitFor(() -> main.findViewById(R.id.tv_pick) != null);

        click(main, R.id.tv_pick);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView days = (WheelView) picker.findViewById(R.id.wheel_view_day);
        // One row is a fifth of the wheel's height, kept at least 1 px when the layout has no
        // height. For a 250 px wheel the row is 50, and the drag from y = 150 to y = 50 moves the
        // wheel up two rows.
        float row = Math.max(1, days.getHeight()) / 5f;
        long now = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 3 * row, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, row, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, row, 0));
        // The selected day is read after the drag, and the chosen time shown on the map must start
        // with it.
        String day = days.getSelectedText();
        picker.findViewById(R.id.txt_submit).performClick();
        assertTrue(text(main, R.id.tv_ConfirmPark_time).startsWith(day));

        click(main, R.id.tv_ConfirmPark_send);
        // The three pick-up status texts must appear in this order as the server advances the
        // order.
        waitForStatusText(main, R.string.main_driver_pick_car);
        waitForStatusText(main, R.string.main_driver_will_pick_car);
        waitForStatusText(main, R.string.main_driver_is_comming);
        // The pick-up step ends with a dialog that contains the password field, and the status
        // then reads as the driver having arrived.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.etPassward) != null);
        assertEquals(main.getString(R.string.main_driverArrive), text(main, R.id.tv_main_centerstatus));
    }

    @Test
    public void detailsShowTheCarsTwoPhotosAndATapClosesTheViewer() {
        String id = TestBackend.walkOrder(5);
        MainActivity main = openMap();
        TestBackend.waitFor(() -> main.findViewById(R.id.tv_main_detalis).isShown());

        click(main, R.id.tv_main_detalis);
        ParkDetailsActivity details = Robolectric.buildActivity(ParkDetailsActivity.class,
                started(main, ParkDetailsActivity.class)).setup().get();
        // Both the parking number and the box number are built from the order id that walkOrder
        // returned.
        assertEquals("B2-" + id, text(details, R.id.tv_park_num));
        assertEquals("K" + id, text(details, R.id.tv_park_box_num));
        ViewPager banner = (ViewPager) details.findViewById(R.id.viewpager);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(2, ((CircleIndicator) details.findViewById(R.id.indicator)).getChildCount());

        CarInfo car = current().getCar();
        List<String> urls = Arrays.asList(car.getCar_head_pic(), car.getCar_dash_pic());
        assertTrue(urls.get(0).startsWith(details.getString(R.string.oss_endpoint) + "/"));
        // The two picture URLs must differ so that the checks below can tell which picture each
        // page shows.
        assertFalse(urls.get(0).equals(urls.get(1)));
        TestBackend.waitFor(() -> Device.shows((ImageView) banner.getChildAt(0), urls.get(0))
                && Device.shows((ImageView) banner.getChildAt(1), urls.get(1)));

        // Selecting page 1 before the tap means the viewer must open on the dash picture, at
        // position 1.
        banner.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        banner.getChildAt(1).performClick();
        Intent photos = started(details, PhotoActivity.class);
        assertEquals(urls, photos.getSerializableExtra(PhotoActivity.EXTRA_URLS));
        assertEquals(1, photos.getIntExtra(PhotoActivity.EXTRA_POSITION, -1));
        PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, photos).setup().get();
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        // The tapped dash picture has loaded on the current page (made first): the photo alone, without
        // the progress ring.
        ViewGroup page = (ViewGroup) pages.getChildAt(0);
        // A page holding only one child means the progress ring has been removed and the photo
        // alone remains.
        TestBackend.waitFor(() -> page.getChildCount() == 1);
        PhotoView photo = (PhotoView) page.getChildAt(0);
        assertTrue(Device.shows(photo, urls.get(1)));
        // A tap on the photo closes the viewer at once.
        photo.getOnViewTapListener().onViewTap(photo, 10, 10);
        assertTrue(viewer.isFinishing());

        // Starting the viewer with a single URL must give a pager with exactly one page.
        PhotoActivity.start(details, urls.get(0));
        PhotoActivity one = Robolectric.buildActivity(PhotoActivity.class, started(details, PhotoActivity.class))
                .setup().get();
        assertEquals(1, ((ViewPager) one.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void theCarIsTakenWithTheRightPasswordAndTheFinishCodeShows() {
        TestBackend.walkOrder(9);
        // The finish code is read from the server before the map opens, for the final assertion.
        String code = current().getTake_verify_code();
        server.stepMillis = 3000;
        MainActivity main = openMap();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog pin = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextView password = (TextView) pin.findViewById(R.id.etPassward);

        // The forgot-password link opens the dialer with a fixed number rather than a screen
        // inside the app.
        pin.findViewById(R.id.tv_forgive_pwd).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-60000000", dial.getDataString());

        password.setText("654321");
        // Six digits typed into the hidden field are spread over six boxes, so the sixth box shows
        // the last digit, 1.
        assertEquals("1", ((TextView) pin.findViewById(R.id.pwdInput6)).getText().toString());
        pin.findViewById(R.id.btn_order_ok).performClick();
        // The wrong password keeps the dialog open and shows the server's rejection toast.
        TestBackend.waitFor(() -> "取车密码错误".equals(ShadowToast.getTextOfLatestToast()));

        password.setText("123456");
        pin.findViewById(R.id.btn_order_ok).performClick();
        // After the right password, the password dialog closes and a new dialog is showing: the
        // one that holds the finish code.
        TestBackend.waitFor(() -> !pin.isShowing() && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(code, ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_homemap_finish_veritycode)).getText().toString());
    }

    @Test
    public void aCouponGoesWithThePaymentThenCashPaidByTheServerOpensTheOrderDetail() {
        new CouponApiImpl().exchangeCoupon("PARK10").toBlocking().single();
        PaymentOrderActivity pay = openPayPage();
        // Checks time, rate, parking price, service price and the pay button total in one joined
        // string; 10 plus 20 gives the 30 on the button.
        assertEquals("1小时 10元/小时 10 20 30", text(pay, R.id.tv_park_time) + " " + text(pay, R.id.tv_park_info)
                + " " + text(pay, R.id.tv_park_price) + " " + text(pay, R.id.tv_service_price)
                + " " + text(pay, R.id.btn_pay));

        click(pay, R.id.rl_park_ticket);
        // Choosing a ticket before a payment method is refused with a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.rl_wechat);
        click(pay, R.id.btn_pay);
        // WeChat pay is refused when no client app is detected.
        assertEquals("未检测到微信客户端", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.rl_alipay);
        click(pay, R.id.rl_park_ticket);
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The ticket list is opened for a result and flagged as a payment pick, so tapping a row
        // returns that coupon and finishes the list.
        assertTrue(pick.getBooleanExtra(ParkingTicketActivity.IS_PAY_KEY, false));
        ParkingTicketActivity tickets = Robolectric.buildActivity(ParkingTicketActivity.class, pick).setup().get();
        RecyclerView list = (RecyclerView) tickets.findViewById(R.id.lv_parking_ticket);
        TestBackend.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        assertTrue(tickets.isFinishing());
        // Hands the chosen coupon back to the payment screen, matched by the intent the list was
        // started with.
        shadowOf(pay).receiveResult(pick, shadowOf(tickets).getResultCode(), shadowOf(tickets).getResultIntent());

        click(pay, R.id.btn_pay);
        // With no stubbed PayTask answer, the attempt reports a cancel; the coupon was still sent
        // with the payment, and the coupon list call must then answer 11020.
        TestBackend.waitFor(() -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11020, new CouponListApiImpl().fetchCoupons(0).toBlocking().single().getCode());

        click(pay, R.id.rl_cash);
        click(pay, R.id.btn_pay);
        // Cash is settled by the server, so the payment screen finishes and opens the order detail
        // with the paid order.
        TestBackend.waitFor(pay::isFinishing);
        Order paid = (Order) started(pay, MyOrdersDetailActivity.class).getSerializableExtra("orders");
        assertEquals("30", paid.getPrice());
        MainActivity main = map.get();
        // Back on the map, the first child of the bottom container must show the stop-car text
        // again.
        TestBackend.waitFor(() -> main.getString(R.string.home_bottom_stop_car).equals(
                ((TextView) ((ViewGroup) main.findViewById(R.id.rl_contain)).getChildAt(0)).getText().toString()));
    }

    @Test
    public void alipayAnswersArePaidCancelledOrFailed() {
        PaymentOrderActivity pay = openPayPage();
        click(pay, R.id.rl_alipay);
        // An answer with no resultStatus is treated as a failure, shown by a toast, and the screen
        // stays open.
        PayTask.setNextResult("memo={}");
        click(pay, R.id.btn_pay);
        TestBackend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // The answer that carries resultStatus={9000} finishes the screen and opens the order
        // detail.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        click(pay, R.id.btn_pay);
        TestBackend.waitFor(pay::isFinishing);
        started(pay, MyOrdersDetailActivity.class);
    }
}
