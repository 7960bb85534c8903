/*
 * Success callback that keeps a number string fixed when it is built and passes it, with each
 * response, to onDriversLoaded on the OrderMapController given to of.
 */
package com.zentaria.app.map.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

final class NamedResultAction implements Action1 {

    private final OrderMapController presenter;
    private final String number;

    private NamedResultAction(OrderMapController presenter, String number) {
        this.presenter = presenter;
        this.number = number;
    }

    /**
     * Because number is captured at creation, a response that arrives late is still paired with
     * the number of its own request.
     */
    @Override public void call(Object response) {
        this.presenter.onDriversLoaded(this.number, (DataResponse) response);
    }

    public static Action1 of(OrderMapController presenter, String number) {
        return new NamedResultAction(presenter, number);
    }

    private static Action1 create(OrderMapController presenter, String number) {
        return new NamedResultAction(presenter, number);
    }
}
