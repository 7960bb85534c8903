// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.util.Logger (not served).
package com.alibaba.oss.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("OSS", message);
    }
}
