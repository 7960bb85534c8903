/*
 * Binds an Rx success callback to the OrderMapController given to of, so each emitted response
 * goes to that presenter's handler.
 */
package com.zentaria.app.map.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

/**
 * Success callback that passes each DataResponse to onCancelOrderResult.
 */
final class DataResultAction implements Action1 {

    private final OrderMapController presenter;

    private DataResultAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * Any item that is not a DataResponse fails the cast with ClassCastException before the
     * presenter is reached.
     */
    @Override public void call(Object response) {
        this.presenter.onCancelOrderResult((DataResponse) response);
    }

    public static Action1 of(OrderMapController presenter) {
        return new DataResultAction(presenter);
    }

    private static Action1 create(OrderMapController presenter) {
        return new DataResultAction(presenter);
    }
}
