/*
 * Binds an Rx success callback to the OrderMapController given to of, so each emitted response
 * reaches that presenter.
 */
package com.zentaria.app.map.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

/**
 * Success callback that passes each DataResponse to onStatusUpdate.
 */
final class ConvertResultAction implements Action1 {

    private final OrderMapController presenter;

    private ConvertResultAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs on whatever thread the chain delivers on. An item that is not a DataResponse fails the
     * cast with ClassCastException before the presenter is called.
     */
    @Override public void call(Object response) {
        this.presenter.onStatusUpdate((DataResponse) response);
    }

    public static Action1 of(OrderMapController presenter) {
        return new ConvertResultAction(presenter);
    }

    private static Action1 create(OrderMapController presenter) {
        return new ConvertResultAction(presenter);
    }
}
