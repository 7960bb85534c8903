package com.zentaria.app.map.presenter;

import rx.functions.Func2;

/**
 * Two-argument function taking an Integer retry count and a Throwable. It returns the result of
 * isNetworkConnected, so the stream decides whether to retry from that value.
 */
final class RetryFunc implements Func2 {

    private final OrderMapController presenter;

    private RetryFunc(OrderMapController presenter) {
        this.presenter = presenter;
    }

    @Override public Object call(Object retryCount, Object error) {
        return this.presenter.isNetworkConnected((Integer) retryCount, (Throwable) error);
    }

    public static Func2 of(OrderMapController presenter) {
        return new RetryFunc(presenter);
    }

    private static Func2 create(OrderMapController presenter) {
        return new RetryFunc(presenter);
    }
}
