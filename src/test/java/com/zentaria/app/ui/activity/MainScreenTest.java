/*
 * Drives SplashActivity and MainActivity under Robolectric, with a BackendServer running and the
 * device placed at Device.LAT/LNG. Device.run advances the main looper and draws the screen, so
 * delayed steps and drawer animations complete. TestBackend.waitFor is used where a result depends
 * on a network reply. The exit test installs a SecurityManager whose checkExit throws, so a
 * System.exit call from the activity surfaces as an exception carrying its status instead of
 * ending the test JVM. The previous manager is restored afterwards.
 */
package com.zentaria.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.zentaria.app.Device;
import com.zentaria.app.R;
import com.zentaria.app.TestBackend;
import com.zentaria.app.ui.activity.account.LoginActivity;
import com.zentaria.app.ui.fragment.home.HomeLeftMenuFragment;
import com.zentaria.app.ui.fragment.home.HomeMapFragment;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.server.BackendServer;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        Device.locate(Device.LAT, Device.LNG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * One full back press is the down event followed by the up event, both sent through the
     * activity's own dispatchKeyEvent.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void splashLeadsToTheMapAndMenuAndTheServicePhoneIsStored() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of device time are enough here for the splash to start MainActivity and mark
        // itself finishing.
        Device.run(splash, 2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The service phone is stored only after the server answers, so the test waits for it
        // before checking fragments and the stored value.
        TestBackend.waitFor(() -> !AppPrefs.getInstance().getServerPhone().isEmpty());
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("fragment_tag_home_map") instanceof HomeMapFragment);
        assertTrue(fragments.findFragmentByTag("fragment_tag_home_map").isVisible());
        assertTrue(fragments.findFragmentByTag("fragment_tag_menu") instanceof HomeLeftMenuFragment);
        assertFalse(fragments.findFragmentByTag("fragment_tag_menu").isHidden());
        assertEquals("021-60000000", AppPrefs.getInstance().getServerPhone());
    }

    @Test
    public void menuButtonOpensTheDrawerAndTheWalletRowAsksALoggedOutUserToLogIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_main_leftmenu).performClick();
        Device.run(main, 1000);
        assertTrue(main.isDrawerOpen());

        main.findViewById(R.id.ll_menu_money).performClick();
        Device.run(main, 1000);
        assertFalse(main.isDrawerOpen());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesAnOpenDrawerThenASecondPressWithinTwoSecondsExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_main_leftmenu).performClick();
        Device.run(main, 1000);
        assertTrue(main.isDrawerOpen());
        pressBack(main);
        Device.run(main, 1000);
        assertFalse(main.isDrawerOpen());
        // With the drawer open, the first back press only closes it, so no toast has been shown
        // yet.
        assertNull(ShadowToast.getLatestToast());

        pressBack(main);
        // With the drawer closed, a single press only shows a toast and leaves the activity
        // running.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty so that restoring the old manager and everything else in
        // the test stays permitted; only checkExit refuses.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            pressBack(main);
            fail("the second press did not exit");
        } catch (SecurityException exit) {
            // The message built in checkExit carries the status, so this reads back the 0 that the
            // activity passed to System.exit.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is finishing even though the exit call threw, so its finish ran before
        // System.exit.
        assertTrue(main.isFinishing());
    }
}
