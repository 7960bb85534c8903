/*
 * Binds an Rx error callback to the OrderMapController given to of, so a failure reaches the
 * presenter that made the request.
 */
package com.zentaria.app.map.presenter;

import rx.functions.Action1;

/**
 * Error callback that forwards the throwable to onCancelOrderFailed.
 */
final class DataErrorAction implements Action1 {

    private final OrderMapController presenter;

    private DataErrorAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * The cast relies on Rx passing a Throwable to the error callback.
     */
    @Override public void call(Object error) {
        this.presenter.onCancelOrderFailed((Throwable) error);
    }

    public static Action1 of(OrderMapController presenter) {
        return new DataErrorAction(presenter);
    }

    private static Action1 create(OrderMapController presenter) {
        return new DataErrorAction(presenter);
    }
}
