/*
 * Sends the driver's location on a fixed period. startReporting schedules a LocationTask on a
 * Timer that runs at once and then every period seconds, and stopReporting cancels it. The task
 * reads paused on each tick and calls api to post.
 */
package com.zentaria.app.util;

import java.util.Map;
import java.util.Timer;

import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.constants.ApiPaths.SystemPaths;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.DriverLocation;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class LocationReporter {
    /**
     * Read on every tick; while true, ticks post nothing but the timer keeps running.
     */
    public static boolean paused = false;

    private static Timer timer;

    static LocationApi api = RetrofitFactory.createService(LocationApi.class);

    public static void startReporting(int period /* Seconds */, String driverId) {
        timer = new Timer();
        // Period is in seconds and is converted to milliseconds, so 30 becomes 30000.
        timer.schedule(new LocationTask(driverId), 0, period*1000);
    }

    public static void stopReporting() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    public interface LocationApi {
        @FormUrlEncoded
        @POST(SystemPaths.DRIVER_LOCATION)
        Observable<DataResponse<DriverLocation>> postLocation(@FieldMap Map<String, String> params);
    }
}
