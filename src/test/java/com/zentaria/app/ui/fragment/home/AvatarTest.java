/*
 * Tests the avatar flow behind the main screen's menu header under Robolectric, against a backend
 * that is started and logged in before each test and stopped after it. Every test first calls
 * chooseInAvatarDialog, which builds MainActivity, waits for the profile to load, taps the header
 * and picks a dialog row. Row 0 opens the photo viewer. Row 1 starts a gallery pick, which
 * pickAndCrop answers with generated JPEGs. The upload tests then poll until a toast or the
 * progress dialog settles, and some first break the backend, the OSS host or the token to check
 * that the dialog still closes.
 */
package com.zentaria.app.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.oss.GlobalConfig;
import com.zentaria.app.Device;
import com.zentaria.app.R;
import com.zentaria.app.TestBackend;
import com.zentaria.app.api.service.impl.AvatarApiImpl;
import com.zentaria.app.api.service.impl.UserInfoApiImpl;
import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.ui.activity.MainActivity;
import com.zentaria.app.ui.activity.PhotoActivity;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.OssUploader;
import com.zentaria.app.util.UserSettings;
import com.zentaria.server.BackendServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;

import javax.imageio.ImageIO;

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
public class AvatarTest {

    /**
     * Started fresh for each test in setUp, so no server state carries from one test to the next.
     */
    private BackendServer server;
    /**
     * Kept so a test can drive the activity lifecycle itself, as the destroy-mid-upload test does.
     */
    private ActivityController<MainActivity> screen;
    /**
     * Assigned only by chooseInAvatarDialog, so pickAndCrop and the assertions need that call to
     * come first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The menu header tapped once the user's profile has loaded, and a row of its dialog chosen. */
    private void chooseInAvatarDialog(int row) {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // UserSettings holding the logged-in mobile is taken as the sign that the profile load has
        // finished before the header is tapped.
        TestBackend.waitFor(() -> TestBackend.MOBILE.equals(UserSettings.getInstance().getUserMobile()));
        main.findViewById(R.id.iv_MenuHeader).performClick();
        // Runs the work posted by the click, so the avatar dialog exists before getLatestDialog
        // reads it.
        ShadowLooper.idleMainLooper();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
    }

    /** The gallery answers with a picture, then the crop app writes its JPEG where it is told. */
    private void pickAndCrop() throws Exception {
        // Pops the intent started by dialog row 1; any other row leaves a different intent, or
        // none, and the assertion fails.
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = jpeg(new File(main.getCacheDir(), "picked.jpg"));
        // The picked file is handed back as a file Uri in the result's data.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent carries its target Uri in the "output" extra, and the crop result below
        // is an empty Intent, so the app must read the cropped file from the path it chose.
        jpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static File jpeg(File file) throws Exception {
        // An 8 by 8 RGB image with no alpha channel, which ImageIO's JPEG writer accepts.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void aCroppedGalleryPictureIsUploadedSavedAndShownInTheHeader() throws Exception {
        chooseInAvatarDialog(1);
        pickAndCrop();
        // The upload finishes off the main thread, so the test polls for the success toast rather
        // than asserting it at once.
        TestBackend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Reads the avatar back from the server with a blocking call, so the check covers what was
        // saved and not only what the screen shows.
        String url = new UserInfoApiImpl().getSettingUserInfo().toBlocking().single().getData().getAvatar();
        assertTrue(url, url.startsWith(main.getString(R.string.oss_endpoint) + "/"));
        // The last path segment is the object key; for example, for endpoint/abc.jpg it is
        // abc.jpg, which must not be temp.jpg.
        assertNotEquals("temp.jpg", url.substring(url.lastIndexOf('/') + 1));
        assertEquals(url, UserSettings.getInstance().getUserAvatar());
        ImageView header = (ImageView) main.findViewById(R.id.iv_MenuHeader);
        TestBackend.waitFor(() -> Device.shows(header, url));
    }

    @Test
    public void viewPhotoOpensTheAvatarFullScreen() {
        // The avatar is set on the server before the screen opens, so the loaded profile carries
        // it; the response's msg is used as the avatar URL.
        String url = new AvatarApiImpl().setAvatar("face.jpg").toBlocking().single().getMsg();
        chooseInAvatarDialog(0);
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The viewer is handed a one-element list holding just that URL.
        assertEquals(Collections.singletonList(url), photo.getSerializableExtra(PhotoActivity.EXTRA_URLS));
    }

    @Test
    public void aRefusedUploadLeavesNoDialogUp() throws Exception {
        chooseInAvatarDialog(1);
        // Stopped after the dialog row is chosen but before the pick, so the screen is up and only
        // the upload request meets the dead server.
        server.stop();
        pickAndCrop();
        // The progress dialog is already up straight after the crop result, before any network
        // reply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no upload accepted, the cached avatar stays the empty string.
        assertEquals("", UserSettings.getInstance().getUserAvatar());
    }

    @Test
    public void anUploadFailingAfterTheScreenHasGoneStillClosesItsDialog() throws Exception {
        chooseInAvatarDialog(1);
        // The OSS host takes the upload and never answers, until the screen is destroyed.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Obtained before the host is overridden, so any host its setup applies is replaced by
            // the silent one, not the other way round.
            OssUploader.getInstance();
            GlobalConfig.setGlobalDefaultHostId("http://127.0.0.1:" + silent.getLocalPort() + "/oss");
            pickAndCrop();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The screen is destroyed while the upload is still waiting.
            screen.pause().stop().destroy();
        } finally {
            // GlobalConfig is static, so the real endpoint is restored for later tests even if
            // this one fails.
            GlobalConfig.setGlobalDefaultHostId(main.getString(R.string.oss_endpoint));
        }
        // Once the socket closes the upload fails, and the dialog must still close although its
        // activity is gone.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aKeyTheServerRefusesShowsItsMessageAndLeavesNoDialogUp() throws Exception {
        chooseInAvatarDialog(1);
        // Replaces the stored token, so the server refuses the upload with its invalid-token
        // error.
        AppPrefs.getInstance().setHeaderToken("expired");
        pickAndCrop();
        // The expected toast is the message of the invalid-token error code.
        String refused = ErrorCode.SYSTEM_INVALID_TOKEN.getMessage();
        TestBackend.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
