package com.zentaria.app.map.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Func1;

/**
 * Mapping function that returns OrderMapController.replace for each DataResponse, together with
 * the captured presenter.
 */
final class ConvertFunc implements Func1 {

    private final OrderMapController presenter;

    private ConvertFunc(OrderMapController presenter) {
        this.presenter = presenter;
    }

    @Override public Object call(Object response) {
        return OrderMapController.replace(this.presenter, (DataResponse) response);
    }

    public static Func1 of(OrderMapController presenter) {
        return new ConvertFunc(presenter);
    }

    private static Func1 create(OrderMapController presenter) {
        return new ConvertFunc(presenter);
    }
}
