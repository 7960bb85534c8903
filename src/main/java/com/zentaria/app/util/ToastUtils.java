/*
 * Shows short or long toasts of a given message, or a short toast with the check_not_net_work
 * string.
 */
package com.zentaria.app.util;

import android.content.Context;
import android.widget.Toast;

import com.zentaria.app.R;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showNetworkError(Context context) {
        // Uses the short duration.
        showToast(context, context.getString(R.string.check_not_net_work));
    }
}
