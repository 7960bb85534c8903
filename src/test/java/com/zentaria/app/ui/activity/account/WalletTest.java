/*
 * Tests the wallet screens under Robolectric against a local BackendServer that each test starts
 * with a logged-in user. The tests cover the wallet menu's navigation, the parking-ticket list in
 * its empty and filled states, and coupon-code exchange with both the success and the repeat-code
 * messages. They also cover the free-park code screen and its share intent. Coupons are seeded
 * through CouponApiImpl with blocking calls before the list screen is built, and openTickets waits
 * for the first load to finish.
 */
package com.zentaria.app.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentaria.app.R;
import com.zentaria.app.TestBackend;
import com.zentaria.app.api.service.impl.CouponApiImpl;
import com.zentaria.app.ui.activity.MainActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private BackendServer server;
    /**
     * Only walletOpensTicketsAndExchange builds the main screen, which is why tearDown destroys it
     * only when it is set.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server);
    }

    @After
    public void tearDown() {
        if (main != null) main.destroy();
        server.stop();
    }

    private static ParkingTicketActivity openTickets() {
        ParkingTicketActivity tickets = Robolectric.buildActivity(ParkingTicketActivity.class).setup().get();
        // The progress wheel going GONE marks the end of the first page load, so callers see the
        // list or the empty view in its loaded state.
        TestBackend.waitFor(() -> tickets.findViewById(R.id.progress_wheel).getVisibility() == View.GONE);
        return tickets;
    }

    @Test
    public void walletOpensTicketsAndExchange() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_menu_money).performClick();
        // The 300 ms idle lets a delayed start from the menu click happen before the started
        // intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent menu = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), menu.getComponent().getClassName());
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, menu).setup().get();
        wallet.findViewById(R.id.ll_parkingticket).performClick();
        // These starts are read directly after the clicks, with no wait, so both navigations
        // happen synchronously.
        assertEquals(ParkingTicketActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.ll_exchange).performClick();
        assertEquals(ExchangeDiscountCodeActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ticketsShowEmptyViewThenPageThroughCoupons() {
        ParkingTicketActivity empty = openTickets();
        // With no coupons on the server, the empty view is shown with its no-ticket message.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_empty_view).getVisibility());
        assertEquals("暂无停车券", ((TextView) empty.findViewById(R.id.tv_load_erro)).getText().toString());

        // Two codes are exchanged through the API, so the second list opening has two coupons to
        // show.
        new CouponApiImpl().exchangeCoupon("PARK10").toBlocking().single();
        new CouponApiImpl().exchangeCoupon("PARK20").toBlocking().single();
        ParkingTicketActivity tickets = openTickets();
        RecyclerView list = (RecyclerView) tickets.findViewById(R.id.lv_parking_ticket);
        // Page 0 brings both coupons and a loading row; only the empty page 1 drops that row.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, tickets.findViewById(R.id.rl_empty_view).getVisibility());
    }

    @Test
    public void exchangeAddsCouponOrShowsServerMessage() {
        ExchangeDiscountCodeActivity exchange =
                Robolectric.buildActivity(ExchangeDiscountCodeActivity.class).setup().get();
        EditText code = (EditText) exchange.findViewById(R.id.et_code);
        // The same code is used twice: the first exchange succeeds and the second must show the
        // server's already-used message.
        String[][] cases = {{"PARK10", "兑换成功"}, {"PARK10", "优惠码已被使用"}};
        for (String[] c : cases) {
            code.setText(c[0]);
            exchange.findViewById(R.id.bt_exchange).performClick();
            // Each lambda captures its own row c, so every wait checks the message expected for
            // that attempt.
            TestBackend.waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }

        RecyclerView list = (RecyclerView) openTickets().findViewById(R.id.lv_parking_ticket);
        TestBackend.waitFor(() -> list.getChildCount() > 0);
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.tv_park_title);
        // The coupon that the exchange screen added must appear as the first row of the ticket
        // list.
        assertEquals("停车优惠券", title.getText().toString());
    }

    @Test
    public void freeParkShowsCodeAndSharesIt() {
        // The code is stored before the screen is built, so the views read it when the screen is
        // created.
        UserSettings.getInstance().setUserCouponCode("ZT13800000000");
        FreeParkActivity park = Robolectric.buildActivity(FreeParkActivity.class).setup().get();
        assertEquals("ZT13800000000", ((TextView) park.findViewById(R.id.tv_sendcode)).getText().toString());
        String about = ((TextView) park.findViewById(R.id.tv_free_park_about)).getText().toString();
        // The explanatory text embeds the same code, and the share below must send exactly that
        // text.
        assertTrue(about.contains("ZT13800000000"));

        park.findViewById(R.id.ll_qq).performClick();
        Intent share = shadowOf(park).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share targets one fixed app package rather than showing a chooser.
        assertEquals("com.tencent.mobileqq", share.getPackage());
        assertEquals(about, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
