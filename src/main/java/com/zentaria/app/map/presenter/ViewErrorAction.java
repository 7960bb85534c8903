package com.zentaria.app.map.presenter;

import rx.functions.Action1;

/**
 * Error callback that hands the throwable to the presenter's onErrorAllowRequest.
 */
final class ViewErrorAction implements Action1 {

    private final OrderMapController presenter;

    private ViewErrorAction(OrderMapController presenter) {
        this.presenter = presenter;
    }

    @Override public void call(Object error) {
        // The item must be a Throwable.
        this.presenter.onErrorAllowRequest((Throwable) error);
    }

    public static Action1 of(OrderMapController presenter) {
        return new ViewErrorAction(presenter);
    }

    private static Action1 create(OrderMapController presenter) {
        return new ViewErrorAction(presenter);
    }
}
