package com.zentaria.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.zentaria.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): the app as a phone runs it. The
 * server stand-in answers, the device stands at {@link Device#LAT}/{@link Device#LNG}, and the
 * launcher activity starts. This class plays the host only: it runs the main looper, opens each
 * activity the app starts and pauses, stops or destroys the one left, and draws the screen. Each screen is drawn to
 * target/screens/; the screens reached are printed. Its name is no test name, so mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    /** The run ends when the app has started nothing new for this long (device time). */
    private static final long QUIET_MS = 5000;

    /**
     * This path is relative to the working directory, so the pictures land under target/ when mvn
     * runs from the module.
     */
    private final File dir = new File("target/screens");
    private final List<String> reached = new ArrayList<>();

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Device.locate(Device.LAT, Device.LNG);
            Application app = RuntimeEnvironment.getApplication();
            dir.mkdirs();
            ActivityController<Activity> screen = open(
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // uptimeMillis is device time and moves only through Device.run's looper steps. Each
            // pass adds 100 ms, so 50 passes with nothing started end the run.
            long quietSince = SystemClock.uptimeMillis();
            while (SystemClock.uptimeMillis() - quietSince < QUIET_MS) {
                Device.run(screen.get(), 100);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null) continue;
                // An intent with no component names no class that open could load. It is reported
                // and skipped, and it does not reset the quiet time.
                if (next.getComponent() == null) {
                    System.out.println("The app asked for " + next + "; no such app on this device.");
                    continue;
                }
                // The picture is taken before the pause, so it shows the screen as it was last
                // seen.
                picture(screen.get());
                screen.pause();
                ActivityController<Activity> left = screen;
                // The new screen is set up before the old one stops: old paused, new resumed, old
                // stopped.
                screen = open(next);
                left.stop();
                // Destroyed only if it finished itself; otherwise it stays stopped, as if it were
                // in a back stack.
                if (left.get().isFinishing()) left.destroy();
                quietSince = SystemClock.uptimeMillis();
            }
            // The last screen has no later start to trigger its picture, so it is drawn here.
            picture(screen.get());
            System.out.println("Screens reached: " + String.join(" -> ", reached));
        } finally {
            // The server is stopped even when a screen throws, so its port is free again.
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> open(Intent intent) throws ClassNotFoundException {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        reached.add(type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private void picture(Activity activity) throws Exception {
        Bitmap bitmap = Device.frame(activity);
        // reached.size() is the current screen's 1-based place in the run, so a class reached
        // twice gets two numbered files.
        File file = new File(dir, reached.size() + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + file.getPath());
    }
}
