/*
 * Binds an Rx success callback to the OrderMapController given to of, so each emitted response
 * goes to that presenter.
 */
package com.zentaria.app.map.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

/**
 * Success callback that passes each DataResponse to onTakePasswordResult.
 */
final class SaveResultAction implements Action1 {

    private final OrderMapController presenter;

    private SaveResultAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs on the chain's delivery thread. An item that is not a DataResponse fails the cast with
     * ClassCastException before the presenter is called.
     */
    @Override public void call(Object response) {
        this.presenter.onTakePasswordResult((DataResponse) response);
    }

    public static Action1 of(OrderMapController presenter) {
        return new SaveResultAction(presenter);
    }

    private static Action1 create(OrderMapController presenter) {
        return new SaveResultAction(presenter);
    }
}
