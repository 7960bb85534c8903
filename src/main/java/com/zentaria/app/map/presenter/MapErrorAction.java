package com.zentaria.app.map.presenter;

import rx.functions.Action1;

/**
 * Error callback that forwards the throwable to showNearbyError.
 */
final class MapErrorAction implements Action1 {

    private final OrderMapController presenter;

    private MapErrorAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    @Override public void call(Object error) {
        OrderMapController.showNearbyError(this.presenter, (Throwable) error);
    }

    public static Action1 of(OrderMapController presenter) {
        return new MapErrorAction(presenter);
    }

    private static Action1 create(OrderMapController presenter) {
        return new MapErrorAction(presenter);
    }
}
