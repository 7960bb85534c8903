package com.zentaria.app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentaria.app.data.StatusResponse;
import com.zentaria.app.util.NetworkUtils;

import de.greenrobot.event.EventBus;

/**
 * Posts a StatusResponse when the network type changes. The type last seen is kept here, so the
 * sticky broadcast delivered at registration posts nothing.
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Static, so the value outlives each receiver instance; it starts at 0, so the first call
     * posts unless the type is 0.
     */
    public static int lastNetworkType;

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = NetworkUtils.getNetworkType(context);
        if (type != lastNetworkType) {
            lastNetworkType = type;
            EventBus.getDefault().post(new StatusResponse(type));
        }
    }
}
