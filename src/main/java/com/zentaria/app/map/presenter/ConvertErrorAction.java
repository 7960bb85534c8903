/*
 * Holds the OrderMapController given to of, so a failed subscription reports to the presenter that
 * started it.
 */
package com.zentaria.app.map.presenter;

import rx.functions.Action1;

/**
 * Error callback that passes the throwable to onCreateOrderFailed.
 */
final class ConvertErrorAction implements Action1 {

    private final OrderMapController presenter;

    private ConvertErrorAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * The cast assumes the error item is a Throwable, which holds for Rx onError delivery.
     */
    @Override public void call(Object error) {
        this.presenter.onCreateOrderFailed((Throwable) error);
    }

    public static Action1 of(OrderMapController presenter) {
        return new ConvertErrorAction(presenter);
    }

    private static Action1 create(OrderMapController presenter) {
        return new ConvertErrorAction(presenter);
    }
}
