/*
 * Shared, stateless error callback that casts the failure to Throwable and passes it to the static
 * AddressManagerImpl.logAddAddressError.
 */
package com.zentaria.app.login.presenter;

import rx.functions.Action1;

final class LogErrorAction implements Action1 {
    private LogErrorAction() { }

    private static final LogErrorAction INSTANCE = new LogErrorAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddressManagerImpl.logAddAddressError((Throwable) o);
    }
}
