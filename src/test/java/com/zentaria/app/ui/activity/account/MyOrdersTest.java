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
import com.zentaria.app.api.impl.OrderApiImpl;
import com.zentaria.app.api.service.impl.PayPasswordApiImpl;
import com.zentaria.app.entity.Order;
import com.zentaria.app.entity.SubOrderParking;
import com.zentaria.app.entity.SubOrderTaking;
import com.zentaria.app.model.order.OrderResult;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.server.BackendServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static final String PARK_ADDRESS = "莘庄地铁站", PICK_ADDRESS = "莘庄龙之梦";
    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        server = TestBackend.start();
        TestBackend.login(server);
        new PayPasswordApiImpl().setPayPassword("123456").toBlocking().single();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int status(Observable<DataResponse<OrderResult>> reply) {
        return reply.toBlocking().single().getData().getStatus();
    }

    /** Walks one order through both legs (the server's status walk) until it is finished (11). */
    private static void finishOrder() {
        OrderApiImpl orders = new OrderApiImpl();
        String id = orders.createOrder(0, 0, 31.1113, 121.3853, PARK_ADDRESS, "")
                .toBlocking().single().getData().getOrder_id();
        int status = status(orders.assignOrder(id));
        while (status != 11) {
            if (status == 3) {
                status = status(orders.verifyOrder(id));
            } else if (status == 5) {
                orders.createBookOrder(0, 0, 31.1150, 121.3900, PICK_ADDRESS, "").toBlocking().single();
                status = status(orders.assignOrder(id));
            } else if (status == 9) {
                status = status(orders.submitTakePassword(id, "123456"));
            } else {
                status = status(orders.checkOrderStatus(id, status));
            }
        }
    }

    private static Order history() {
        return new com.zentaria.app.api.service.impl.OrderApiImpl().fetchOrderHistory(0)
                .toBlocking().single().getData().getOrder_list().get(0);
    }

    private static MyOrdersActivity showList() {
        MyOrdersActivity list = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.ry_orders);
        TestBackend.waitFor(() -> rows.getChildCount() > 0);
        return list;
    }

    /** Taps the first row and opens the detail screen it asks for. */
    private static ActivityController<MyOrdersDetailActivity> openFirstRow(MyOrdersActivity list) {
        ((RecyclerView) list.findViewById(R.id.ry_orders)).getChildAt(0).performClick();
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(MyOrdersActivity.REQUEST_CODE_ORDER_DETAIL, started.requestCode);
        return Robolectric.buildActivity(MyOrdersDetailActivity.class, started.intent).setup();
    }

    private static void rate(Activity detail, int icon, String comment) {
        detail.findViewById(icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(comment);
        dialog.findViewById(R.id.bt_order_dialog_submit).performClick();
    }

    /** Submits, waits for the screen to close, and hands its result to the list. */
    private static Order submit(ActivityController<MyOrdersDetailActivity> detail, MyOrdersActivity list) {
        detail.get().findViewById(R.id.tv_is_ok).performClick();
        TestBackend.waitFor(() -> detail.get().isFinishing());
        detail.pause().stop().destroy();
        Intent result = shadowOf(detail.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());
        shadowOf(list).receiveResult(detail.get().getIntent(), Activity.RESULT_OK, result);
        return (Order) result.getSerializableExtra(MyOrdersActivity.EXTRA_ORDER);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myOrdersShowsTheEmptyViewAndPagesAsTheListScrolls() {
        MyOrdersActivity empty = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        TestBackend.waitFor(() -> empty.findViewById(R.id.rl_order_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.progress_wheel).getVisibility());

        for (int i = 0; i < 11; i++) {
            finishOrder();
        }
        RecyclerView rows = (RecyclerView) showList().findViewById(R.id.ry_orders);
        assertEquals(11, rows.getAdapter().getItemCount()); // a page of ten and the loading row
        rows.scrollBy(0, 10000);

        TestBackend.waitFor(() -> {
            RecyclerView.ViewHolder eleventh = rows.findViewHolderForAdapterPosition(10);
            return eleventh != null && eleventh.itemView.findViewById(R.id.tv_time) != null;
        });
    }

    @Test
    public void anOrderRowOpensTheDetailWithBothLegs() {
        finishOrder();
        Order order = history();

        MyOrdersDetailActivity detail = openFirstRow(showList()).get();

        SubOrderParking park = order.getSub_order_parking();
        SubOrderTaking take = order.getSub_order_taking();
        assertEquals(PARK_ADDRESS, text(detail, R.id.iv_parking_address));
        assertEquals(PICK_ADDRESS, text(detail, R.id.iv_picking_address));
        assertEquals(park.getDriver_name(), text(detail, R.id.tv_parking_driver_name));
        assertEquals(take.getDriver_name(), text(detail, R.id.tv_picking_driver_name));
        assertEquals(park.getAccept_time(), text(detail, R.id.tv_parking_timer));
        assertEquals(take.getAccept_time(), text(detail, R.id.tv_picking_time));
        assertEquals("￥ " + order.getPrice(), text(detail, R.id.tv_parking_price));
        assertEquals(R.mipmap.unloginheader, icon(detail, R.id.iv_parking_driver_img));
        assertEquals(R.mipmap.unloginheader, icon(detail, R.id.iv_picking_driver_img));
    }

    @Test
    public void ratingBothDriversIsSentShownAndReplacesTheRow() {
        finishOrder();
        MyOrdersActivity list = showList();
        ActivityController<MyOrdersDetailActivity> detail = openFirstRow(list);

        rate(detail.get(), R.id.iv_like, "很好");
        rate(detail.get(), R.id.iv_unlike_picker, "太慢");
        assertEquals(R.mipmap.icon_like_on, icon(detail.get(), R.id.iv_like));
        assertEquals(R.mipmap.icon_unlike_on, icon(detail.get(), R.id.iv_unlike_picker));
        assertEquals("“ 很好 ”", text(detail.get(), R.id.tv_parking_praise_content));
        Order returned = submit(detail, list);

        Order held = history();
        assertEquals(1, held.getIs_comment_ok());
        assertEquals(1, held.getSub_order_parking().getEvaluated_result());
        assertEquals("很好", held.getSub_order_parking().getEvaluated_content());
        assertEquals(0, held.getSub_order_taking().getEvaluated_result());
        assertEquals("太慢", held.getSub_order_taking().getEvaluated_content());
        assertEquals(1, returned.getIs_comment_ok());
        MyOrdersDetailActivity reopened = openFirstRow(list).get();
        assertEquals(View.GONE, reopened.findViewById(R.id.tv_is_ok).getVisibility());
    }

    @Test
    public void theOrderIsDoneOnlyOnceBothLegsAreRated() {
        finishOrder();
        MyOrdersActivity list = showList();
        ActivityController<MyOrdersDetailActivity> first = openFirstRow(list);
        rate(first.get(), R.id.iv_like, "很好");
        assertEquals(0, submit(first, list).getIs_comment_ok());

        ActivityController<MyOrdersDetailActivity> second = openFirstRow(list);
        assertEquals(R.mipmap.icon_like_on, icon(second.get(), R.id.iv_like));
        assertEquals("“ 很好 ”", text(second.get(), R.id.tv_parking_praise_content));
        second.get().findViewById(R.id.iv_unlike).performClick();
        assertEquals("您已经评价过该停车司机", ShadowToast.getTextOfLatestToast());
        rate(second.get(), R.id.iv_like_picker, "");

        assertEquals(1, submit(second, list).getIs_comment_ok());
        assertEquals(1, history().getIs_comment_ok());
    }
}
