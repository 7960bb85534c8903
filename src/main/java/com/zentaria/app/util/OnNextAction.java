/*
 * Shared, stateless success callback for the location request. It casts each emitted item to
 * DataResponse<DriverLocation> and passes it to LocationTask.postLocationEvent, which publishes
 * the coordinates.
 */
package com.zentaria.app.util;

import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.DriverLocation;

import rx.functions.Action1;

final class OnNextAction implements Action1<Object> {
    private static final OnNextAction INSTANCE = new OnNextAction();

    private OnNextAction(){}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        LocationTask.postLocationEvent((DataResponse<DriverLocation>) o);
    }
}
