/*
 * Tells whether the device has a mobile or Wi-Fi connection. getNetworkType looks up both network
 * infos and returns NETWORK_TYPE_CONNECTED if either is connected, otherwise NETWORK_TYPE_NONE. It
 * never returns NETWORK_TYPE_MOBILE or NETWORK_TYPE_WIFI on their own, so callers can only tell
 * connected from not connected.
 */
package com.zentaria.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static int NETWORK_TYPE_MOBILE;
    public static int NETWORK_TYPE_WIFI;
    public static int NETWORK_TYPE_NONE;
    public static int NETWORK_TYPE_CONNECTED;

    static {
        NETWORK_TYPE_MOBILE = 1;
        NETWORK_TYPE_WIFI = 2;
        NETWORK_TYPE_NONE = 0;
        // 1 + 2 = 3, so a connected result is distinct from both single-type values.
        NETWORK_TYPE_CONNECTED = NETWORK_TYPE_MOBILE + NETWORK_TYPE_WIFI;
    }

    public static int getNetworkType(Context context) {
        int type = NETWORK_TYPE_NONE;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo netWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isMobile = false;
        boolean isWifi = false;
        // A null info means the device has no network of that type, and it is treated as not
        // connected.
        if (null == netMobile || !netMobile.isConnected()) {
            isMobile = false;
        } else {
            isMobile = true;
        }
        if (null == netWifi || !netWifi.isConnected()) {
            isWifi = false;
        } else {
            isWifi = true;
        }
        if (isMobile || isWifi) {
            type = NETWORK_TYPE_CONNECTED;
        }
        return type;
    }

}
