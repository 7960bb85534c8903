package com.zentaria.app;

import android.net.Uri;

import com.zentaria.app.api.service.impl.LoginApiImpl;
import com.zentaria.app.model2.UserInfo;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.server.BackendServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;

/**
 * Test helper: the server stand-in at the app's base URL setting, a login through the app's own
 * LoginApi, and a wait that runs the main looper while the app's network calls finish.
 */
public final class TestBackend {

    public static final String MOBILE = "13800000000";

    private TestBackend() {
    }

    /**
     * Also gives the test a new default EventBus: Robolectric drops the main-looper messages a test
     * leaves behind, and a dropped delivery leaves the old bus's main-thread poster waiting for good.
     */
    public static BackendServer start() throws IOException {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        return new BackendServer().start(Uri.parse(url).getPort());
    }

    /** Logs in with the SMS code the server sent and stores the token as LoginPresenter does. */
    public static String login(BackendServer server) {
        new LoginApiImpl().sendLoginCode(MOBILE).toBlocking().single();
        UserInfo user = new LoginApiImpl().login(MOBILE, server.getLastSmsCode(), "上海市", null)
                .toBlocking().single().getData();
        AppPrefs.getInstance().setHeaderToken(user.getToken());
        return user.getToken();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
