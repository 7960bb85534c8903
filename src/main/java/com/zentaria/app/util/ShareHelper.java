/*
 * Each share method builds one ACTION_SEND text intent carrying the formatted free-park string
 * with the stored coupon code. It points the intent at a given package, and for the two Weixin
 * targets at one specific activity of that package.
 */
package com.zentaria.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.zentaria.app.R;

/**
 * Shares the user's free-parking code: the text goes to the device's share intent, aimed at the
 * chosen app.
 */
public class ShareHelper {
    /**
     * Created eagerly when the class loads, and the helper has no fields beyond this one.
     */
    private static final ShareHelper instance = new ShareHelper();

    public static ShareHelper getInstance() {
        return instance;
    }

    public void shareToWeixin(Activity activity) {
        share(activity, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    public void shareToWeixinCircle(Activity activity) {
        share(activity, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    public void shareToSina(Activity activity) {
        share(activity, "com.sina.weibo", null);
    }

    public void shareToQq(Activity activity) {
        share(activity, "com.tencent.mobileqq", null);
    }

    /** The share intents answer nothing the screen needs. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void share(Activity activity, String app, String screen) {
        String code = UserSettings.getInstance().getUserCouponCode();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.free_park_about_free, code));
        // With a class name the intent opens that one screen. With only a package, Android chooses
        // among that app's activities that accept the intent.
        if (screen != null) intent.setClassName(app, screen);
        else intent.setPackage(app);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when the target app or screen is not installed, so the user sees a short
            // toast instead of a crash.
            ToastUtils.showToast(activity, "未安装该应用");
        }
    }
}
