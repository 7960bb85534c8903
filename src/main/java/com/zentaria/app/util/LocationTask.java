/*
 * Each Timer tick posts the driver id, built as signed params, through LocationReporter.api unless
 * reporting is paused. The response goes through ResultTransformer, and the request runs on the io
 * scheduler while results arrive on the main thread. Results go to OnNextAction and OnErrorAction,
 * which call back into the two static helpers here; a success posts a LatLng2 with the returned
 * coordinates on the default EventBus.
 */
package com.zentaria.app.util;

import java.util.TimerTask;

import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.net2.SignedParams;
import com.zentaria.app.model.DriverLocation;
import com.zentaria.app.net.ResultTransformer;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class LocationTask extends TimerTask {

    final String driverId;

    LocationTask(String driverId) {
        this.driverId = driverId;
    }

    @Override
    public void run() {
        if (!LocationReporter.paused) {
            LocationReporter.api.postLocation(new SignedParams()
                    .put("driver_id", driverId)
                    .build())
                    .compose(new ResultTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OnNextAction.getInstance(), OnErrorAction.getInstance());
        }
    }

    static void postLocationEvent(DataResponse<DriverLocation> response) {
        // Reads lat and lng from the response data and posts them as one event for any subscriber.
        EventBus.getDefault().post(new com.zentaria.app.data.LatLng2(response.getData().getLat(), response.getData().getLng()));
    }

    static void logError(Throwable e) {
        e.printStackTrace();
    }
}
