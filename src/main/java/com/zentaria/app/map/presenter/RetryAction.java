/*
 * Holds the OrderMapController given to of; each call runs that presenter's method with no
 * arguments and returns nothing.
 */
package com.zentaria.app.map.presenter;

import rx.functions.Action0;

/**
 * Action0 adapter that calls presenter.enableRequestAfterDrivers() when the stream fires it.
 */
final class RetryAction implements Action0 {

    private final OrderMapController presenter;

    private RetryAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * No arguments reach the presenter, so enableRequestAfterDrivers cannot tell whether the
     * stream completed or failed.
     */
    @Override public void call() {
        presenter.enableRequestAfterDrivers();
    }

    public static Action0 of(OrderMapController presenter) {
        return new RetryAction(presenter);
    }

    private static Action0 create(OrderMapController presenter) {
        return new RetryAction(presenter);
    }
}
