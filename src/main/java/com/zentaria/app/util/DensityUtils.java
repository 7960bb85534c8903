/*
 * Converts dp to pixels using the display density, and checks the text form of a mobile number.
 */
package com.zentaria.app.util;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String number) {
        // matches tests the whole string, so extra characters or spaces fail, and a null number
        // throws.
        return number.matches("1[3-9]\\d{9}");
    }
}
