/*
 * Shared, stateless error callback for the location request; it casts the value to Throwable and
 * hands it to LocationTask.logError.
 */
package com.zentaria.app.util;

import rx.functions.Action1;

final class OnErrorAction implements Action1<Object> {
    private static final OnErrorAction INSTANCE = new OnErrorAction();

    private OnErrorAction(){}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        LocationTask.logError((Throwable) o);
    }
}
