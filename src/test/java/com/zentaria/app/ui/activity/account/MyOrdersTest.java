/*
 * Tests the order list and detail screens against a BackendServer, with the user logged in and a
 * take-car password set before each test. Orders are made with TestBackend.walkOrder(11) and read
 * back through the history API. Helpers build MyOrdersActivity and wait for rows, tap the first
 * row, and build the detail screen from the intent started for result. They also rate drivers
 * through the comment dialog and submit. After submit, the detail screen's result is handed back
 * to the list by hand, because Robolectric does not deliver it. Only one test sets main, and
 * tearDown destroys it if present.
 */
package com.zentaria.app.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.app.R;
import com.zentaria.app.TestBackend;
import com.zentaria.app.entity.Order;
import com.zentaria.app.entity.SubOrderParking;
import com.zentaria.app.entity.SubOrderTaking;
import com.zentaria.app.ui.activity.MainActivity;
import com.zentaria.server.BackendServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private BackendServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // walkOrder's step at status 9 submits 123456, the password set here.
        TestBackend.loginWithTakePassword(server, TestBackend.MOBILE);
    }

    @After
    public void tearDown() {
        // Only the first test builds main, so it may be null here.
        if (main != null) main.destroy();
        server.stop();
    }

    /**
     * Returns the first entry on page 0 of the server's history; with a single walked order, that
     * entry is the one walkOrder made.
     */
    private static Order history() {
        return new com.zentaria.app.api.service.impl.OrderApiImpl().fetchOrderHistory(0)
                .toBlocking().single().getData().getOrder_list().get(0);
    }

    private static MyOrdersActivity showList() {
        MyOrdersActivity list = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.ry_orders);
        // Rows are filled from a network reply, so the list counts as ready only once the
        // RecyclerView has laid out a child.
        TestBackend.waitFor(() -> rows.getChildCount() > 0);
        return list;
    }

    /** Taps the first row and opens the detail screen it asks for. */
    private static ActivityController<MyOrdersDetailActivity> openFirstRow(MyOrdersActivity list) {
        ((RecyclerView) list.findViewById(R.id.ry_orders)).getChildAt(0).performClick();
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The row starts the detail for result with REQUEST_CODE_ORDER_DETAIL, and submit later
        // answers that same request.
        assertEquals(MyOrdersActivity.REQUEST_CODE_ORDER_DETAIL, started.requestCode);
        return Robolectric.buildActivity(MyOrdersDetailActivity.class, started.intent).setup();
    }

    private static void rate(Activity detail, int icon, String comment) {
        detail.findViewById(icon).performClick();
        // Tapping a rating icon opens the comment dialog, which is taken as the latest dialog
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(comment);
        dialog.findViewById(R.id.bt_order_dialog_submit).performClick();
    }

    /** Submits, waits for the screen to close, and hands its result to the list. */
    private static Order submit(ActivityController<MyOrdersDetailActivity> detail, MyOrdersActivity list) {
        detail.get().findViewById(R.id.tv_is_ok).performClick();
        // Submitting waits for the server; the screen then sets RESULT_OK with the updated order
        // under EXTRA_ORDER and finishes.
        TestBackend.waitFor(() -> detail.get().isFinishing());
        Intent result = shadowOf(detail.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());
        // The detail is taken through pause, stop and destroy before its result reaches the list,
        // as a closing screen would be.
        detail.pause().stop().destroy();
        // receiveResult matches the detail's own intent against the list's started-for-result
        // request, which is how the list's onActivityResult gets REQUEST_CODE_ORDER_DETAIL.
        shadowOf(list).receiveResult(detail.get().getIntent(), Activity.RESULT_OK, result);
        return (Order) result.getSerializableExtra(MyOrdersActivity.EXTRA_ORDER);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        // Compares images by the resource id the drawable was created from, so a test can tell
        // icon_like_on from any other mipmap.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myOrdersShowsTheEmptyViewAndPagesAsTheListScrolls() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_menu_orders).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent menu = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MyOrdersActivity.class.getName(), menu.getComponent().getClassName());
        MyOrdersActivity empty = Robolectric.buildActivity(MyOrdersActivity.class, menu).setup().get();
        // With no orders yet, the empty view shows and the progress wheel is gone.
        TestBackend.waitFor(() -> empty.findViewById(R.id.rl_order_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.progress_wheel).getVisibility());

        // Eleven finished orders are one more than a page of ten, so the list has to fetch a
        // second page.
        for (int i = 0; i < 11; i++) {
            TestBackend.walkOrder(11);
        }
        RecyclerView rows = (RecyclerView) showList().findViewById(R.id.ry_orders);
        assertEquals(11, rows.getAdapter().getItemCount()); // a page of ten and the loading row
        // Scrolling 10000 px down brings the loading row into view, which makes the list request
        // page two.
        rows.scrollBy(0, 10000);

        TestBackend.waitFor(() -> {
            // Position 10 holds the eleventh order once page two replaces the loading row. A
            // tv_time view is what tells an order row apart from the loading row.
            RecyclerView.ViewHolder eleventh = rows.findViewHolderForAdapterPosition(10);
            return eleventh != null && eleventh.itemView.findViewById(R.id.tv_time) != null;
        });
    }

    @Test
    public void anOrderRowOpensTheDetailWithBothLegs() {
        TestBackend.walkOrder(11);
        Order order = history();

        MyOrdersDetailActivity detail = openFirstRow(showList()).get();

        SubOrderParking park = order.getSub_order_parking();
        SubOrderTaking take = order.getSub_order_taking();
        assertEquals(TestBackend.PARK_ADDRESS, text(detail, R.id.iv_parking_address));
        assertEquals(TestBackend.PICK_ADDRESS, text(detail, R.id.iv_picking_address));
        assertEquals(park.getDriver_name(), text(detail, R.id.tv_parking_driver_name));
        assertEquals(take.getDriver_name(), text(detail, R.id.tv_picking_driver_name));
        assertEquals(park.getAccept_time(), text(detail, R.id.tv_parking_timer));
        assertEquals(take.getAccept_time(), text(detail, R.id.tv_picking_time));
        // The price is shown after a currency sign and a space.
        assertEquals("￥ " + order.getPrice(), text(detail, R.id.tv_parking_price));
        // Both driver images are expected to show the unloginheader mipmap.
        assertEquals(R.mipmap.unloginheader, icon(detail, R.id.iv_parking_driver_img));
        assertEquals(R.mipmap.unloginheader, icon(detail, R.id.iv_picking_driver_img));
    }

    @Test
    public void ratingBothDriversIsSentShownAndReplacesTheRow() {
        TestBackend.walkOrder(11);
        MyOrdersActivity list = showList();
        ActivityController<MyOrdersDetailActivity> detail = openFirstRow(list);

        rate(detail.get(), R.id.iv_like, "很好");
        rate(detail.get(), R.id.iv_unlike_picker, "太慢");
        // iv_like rates the parking driver and iv_unlike_picker rates the picker, and each icon
        // switches to its _on form once its dialog is sent. The server stores like as
        // evaluated_result 1 and unlike as 0.
        assertEquals(R.mipmap.icon_like_on, icon(detail.get(), R.id.iv_like));
        assertEquals(R.mipmap.icon_unlike_on, icon(detail.get(), R.id.iv_unlike_picker));
        // The parking comment is shown between quotation marks, with a space inside each.
        assertEquals("“ 很好 ”", text(detail.get(), R.id.tv_parking_praise_content));
        Order returned = submit(detail, list);

        Order held = history();
        assertEquals(1, held.getIs_comment_ok());
        assertEquals(1, held.getSub_order_parking().getEvaluated_result());
        assertEquals("很好", held.getSub_order_parking().getEvaluated_content());
        assertEquals(0, held.getSub_order_taking().getEvaluated_result());
        assertEquals("太慢", held.getSub_order_taking().getEvaluated_content());
        assertEquals(1, returned.getIs_comment_ok());
        // Reopening the row shows no submit button, which shows the list replaced the row with the
        // order returned in the result.
        MyOrdersDetailActivity reopened = openFirstRow(list).get();
        assertEquals(View.GONE, reopened.findViewById(R.id.tv_is_ok).getVisibility());
    }

    @Test
    public void theOrderIsDoneOnlyOnceBothLegsAreRated() {
        TestBackend.walkOrder(11);
        MyOrdersActivity list = showList();
        ActivityController<MyOrdersDetailActivity> first = openFirstRow(list);
        rate(first.get(), R.id.iv_like, "很好");
        // Rating one leg and submitting saves that rating but leaves is_comment_ok at 0.
        assertEquals(0, submit(first, list).getIs_comment_ok());

        ActivityController<MyOrdersDetailActivity> second = openFirstRow(list);
        assertEquals(R.mipmap.icon_like_on, icon(second.get(), R.id.iv_like));
        assertEquals("“ 很好 ”", text(second.get(), R.id.tv_parking_praise_content));
        // A rated leg cannot be rated again: tapping the other parking icon only shows a toast.
        second.get().findViewById(R.id.iv_unlike).performClick();
        assertEquals("您已经评价过该停车司机", ShadowToast.getTextOfLatestToast());
        // An empty comment is accepted for the picker leg.
        rate(second.get(), R.id.iv_like_picker, "");

        // With both legs rated, the second submit sets is_comment_ok to 1, both in the returned
        // order and on the server.
        assertEquals(1, submit(second, list).getIs_comment_ok());
        assertEquals(1, history().getIs_comment_ok());
    }
}
