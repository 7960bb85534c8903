/*
 * Binds the mapping step of an Rx chain to the OrderMapController given to of; no state of its own
 * is kept.
 */
package com.zentaria.app.map.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Func1;

/**
 * Mapping function that returns OrderMapController.onOrderIdReceived for each DataResponse.
 */
final class ConvertFunc implements Func1 {

    private final OrderMapController presenter;

    private ConvertFunc(OrderMapController presenter) {
        this.presenter = presenter;
    }

    /**
     * The returned value replaces the DataResponse downstream. Any item that is not a DataResponse
     * fails the cast with ClassCastException.
     */
    @Override public Object call(Object response) {
        return this.presenter.onOrderIdReceived((DataResponse) response);
    }

    public static Func1 of(OrderMapController presenter) {
        return new ConvertFunc(presenter);
    }

    private static Func1 create(OrderMapController presenter) {
        return new ConvertFunc(presenter);
    }
}
