package com.zentaria.app.util;

import java.util.TimerTask;

import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.net2.SignedParams;
import com.zentaria.app.net.model.DriverLocation;
import com.zentaria.app.net.ResultTransformer;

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
                    .a(new ResultTransformer())
                    .d(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(OnNextAction.getInstance(), OnErrorAction.getInstance());
        }
    }

    static void postLocationEvent(DataResponse<DriverLocation> response) {
        a.a.a.c_2.getDefault().e(new com.zentaria.app.data.LatLng2(response.getData().getLat(), response.getData().getLng()));
    }

    static void logError(Throwable e) {
        e.printStackTrace();
    }
}
