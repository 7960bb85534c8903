/*
 * Holds the OrderMapController given to of; each call runs enableRequestAfterQuery on it, with no
 * arguments and no result.
 */
package com.zentaria.app.map.presenter;

import rx.functions.Action0;

/**
 * Action0 adapter that calls presenter.enableRequestAfterQuery().
 */
final class ReloadAction implements Action0 {

    private final OrderMapController presenter;

    private ReloadAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs on whatever thread the chain invokes the Action0 on, so the presenter method is called
     * from that thread.
     */
    @Override public void call() {
        presenter.enableRequestAfterQuery();
    }

    public static Action0 of(OrderMapController presenter) {
        return new ReloadAction(presenter);
    }

    private static Action0 create(OrderMapController presenter) {
        return new ReloadAction(presenter);
    }
}
