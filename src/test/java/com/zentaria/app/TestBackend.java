package com.zentaria.app;

import android.net.Uri;

import com.zentaria.app.api.impl.OrderApiImpl;
import com.zentaria.app.api.service.impl.LoginApiImpl;
import com.zentaria.app.api.service.impl.PayPasswordApiImpl;
import com.zentaria.app.model.order.OrderResult;
import com.zentaria.app.model2.UserInfo;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.UserSettings;
import com.zentaria.server.BackendServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;
import rx.Observable;

/**
 * Test helper: the server stand-in at the app's base URL setting, a login through the app's own
 * LoginApi, an order walked through the app's OrderApi, and a wait that runs the main looper while
 * the app's network calls finish.
 */
public final class TestBackend {

    public static final String MOBILE = "13800000000";
    public static final String PARK_ADDRESS = "莘庄地铁站", PICK_ADDRESS = "莘庄龙之梦";

    private TestBackend() {
    }

    /**
     * Also gives the test a new default EventBus: Robolectric drops the main-looper messages a test
     * leaves behind, and a dropped delivery leaves the old bus's main-thread poster waiting for good.
     * UserSettings is emptied too: the singleton keeps the preferences of the test that made it.
     */
    public static BackendServer start() throws IOException {
        try {
            // The field is found by its name, "defaultInstance". If that name is missing, every
            // test fails at setup with this AssertionError.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // The field is set to null so the next getDefault() builds a fresh bus.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UserSettings.getInstance().clearAll();
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // Only the port of the app's base URL is taken. The server listens there, so the app's own
        // calls reach it.
        return new BackendServer().start(Uri.parse(url).getPort());
    }

    /** Logs in with the SMS code the server sent and stores the token as LoginPresenter does. */
    public static String login(BackendServer server) {
        return login(server, MOBILE);
    }

    public static String login(BackendServer server, String mobile) {
        // The calls block until the server answers. The code is then read back from the server,
        // which records the last SMS it sent.
        new LoginApiImpl().sendLoginCode(mobile).toBlocking().single();
        UserInfo user = new LoginApiImpl().login(mobile, server.getLastSmsCode(), "上海市", null)
                .toBlocking().single().getData();
        // Later API calls carry this header token.
        AppPrefs.getInstance().setHeaderToken(user.getToken());
        return user.getToken();
    }

    /** Logged in with the take-car password 123456 set, as ordering needs. */
    public static void loginWithTakePassword(BackendServer server, String mobile) {
        login(server, mobile);
        // This call runs with the token that login has just stored.
        new PayPasswordApiImpl().setPayPassword("123456").toBlocking().single();
    }

    public static int status(Observable<DataResponse<OrderResult>> reply) {
        // This blocks for the reply. A reply without data fails here with a NullPointerException.
        return reply.toBlocking().single().getData().getStatus();
    }

    /**
     * An order at {@link #PARK_ADDRESS} walked through the server's statuses (parked at 5, picked
     * up at {@link #PICK_ADDRESS}, taken with 123456 at 9, finished at 11) until the given one.
     */
    public static String walkOrder(int last) {
        OrderApiImpl orders = new OrderApiImpl();
        // The car is parked at Device.LAT/LNG.
        String id = orders.createOrder(0, 0, Device.LAT, Device.LNG, PARK_ADDRESS, "")
                .toBlocking().single().getData().getOrder_id();
        int status = status(orders.assignOrder(id));
        // last must be a status the walk passes through; any other value never ends the loop.
        while (status != last) {
            // At 3 the order is verified. Any status without its own branch is polled, passing the
            // status already seen.
            if (status == 3) {
                status = status(orders.verifyOrder(id));
            } else if (status == 5) {
                // The pickup leg is booked at a second point, slightly north-east of the park, and
                // then assigned again.
                orders.createBookOrder(0, 0, 31.1150, 121.3900, PICK_ADDRESS, "").toBlocking().single();
                status = status(orders.assignOrder(id));
            } else if (status == 9) {
                status = status(orders.submitTakePassword(id, "123456"));
            } else {
                status = status(orders.checkOrderStatus(id, status));
            }
        }
        return id;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline is wall-clock time. The condition is checked first, so one that already
        // holds returns without running the looper.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                // The sleep lets network threads finish, and idling then delivers their results on
                // the main thread.
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } catch (AssertionError e) {
            // A timeout is rethrown as is. Other exceptions, from the condition or an interrupted
            // sleep, are wrapped.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
