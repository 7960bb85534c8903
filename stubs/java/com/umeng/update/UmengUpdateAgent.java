// Stand-in for Umeng's com.umeng.update.UmengUpdateAgent (not served): there is no update server,
// so every check finds no update. A listener, when set, hears UpdateStatus.No; otherwise nothing
// happens, as with the SDK when the app is up to date.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(UpdateStatus.No, null);
        }
    }
}
