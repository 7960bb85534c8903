/*
 * Holds the OrderMapController given to of; each call runs enableRequestAfterAck on it, with no
 * arguments and no result.
 */
package com.zentaria.app.map.presenter;

import rx.functions.Action0;

/**
 * Action0 adapter that calls presenter.enableRequestAfterAck().
 */
final class RefreshAction implements Action0 {

    private final OrderMapController presenter;

    private RefreshAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs on whatever thread the chain invokes the Action0 on, so the presenter method is called
     * from that thread.
     */
    @Override public void call() {
        presenter.enableRequestAfterAck();
    }

    public static Action0 of(OrderMapController presenter) {
        return new RefreshAction(presenter);
    }

    private static Action0 create(OrderMapController presenter) {
        return new RefreshAction(presenter);
    }
}
