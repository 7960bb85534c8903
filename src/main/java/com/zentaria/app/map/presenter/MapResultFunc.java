package com.zentaria.app.map.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Func1;

/**
 * Mapping function for a stream of DataResponse. It returns whatever OrderMapController.onReserveResponse
 * produces for each response.
 */
final class MapResultFunc implements Func1 {

    private final OrderMapController presenter;

    private MapResultFunc(OrderMapController presenter) {
        this.presenter = presenter;
    }

    @Override public Object call(Object response) {
        return this.presenter.onReserveResponse((DataResponse) response);
    }

    public static Func1 of(OrderMapController presenter) {
        return new MapResultFunc(presenter);
    }

    private static Func1 create(OrderMapController presenter) {
        return new MapResultFunc(presenter);
    }
}
