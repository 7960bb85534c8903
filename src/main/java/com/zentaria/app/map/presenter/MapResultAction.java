/*
 * Binds an Rx success callback to the OrderMapController given to of, so each emitted response
 * goes to that presenter.
 */
package com.zentaria.app.map.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

/**
 * Success callback that passes each DataResponse to onStatusLoaded.
 */
final class MapResultAction implements Action1 {

    private final OrderMapController presenter;

    private MapResultAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * An item that is not a DataResponse fails the cast with ClassCastException before the
     * presenter is reached.
     */
    @Override public void call(Object response) {
        this.presenter.onStatusLoaded((DataResponse) response);
    }

    public static Action1 of(OrderMapController presenter) {
        return new MapResultAction(presenter);
    }

    private static Action1 create(OrderMapController presenter) {
        return new MapResultAction(presenter);
    }
}
