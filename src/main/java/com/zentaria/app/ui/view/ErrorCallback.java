package com.zentaria.app.ui.view;

import rx.functions.Action1;

/**
 * Shared stateless Rx error callback that forwards to the static
 * HomeMapBottomView.printError.
 */
final class ErrorCallback implements Action1 {
    private static final ErrorCallback instance = new ErrorCallback();

    private ErrorCallback() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        // The cast throws ClassCastException for anything that is not a Throwable, so use this
        // only as an error handler.
        HomeMapBottomView.printError((Throwable) throwable);
    }
}
