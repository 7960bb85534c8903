/*
 * Shared, stateless error callback whose call casts the failure to Throwable and passes it to the
 * static AddressManagerImpl.logDeleteAddressError.
 */
package com.zentaria.app.login.presenter;

import rx.functions.Action1;

final class FeedbackErrorLogAction implements Action1 {
    private FeedbackErrorLogAction() { }

    private static final FeedbackErrorLogAction INSTANCE = new FeedbackErrorLogAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddressManagerImpl.logDeleteAddressError((Throwable) o);
    }
}
