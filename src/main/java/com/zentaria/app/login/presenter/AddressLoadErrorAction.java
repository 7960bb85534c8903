/*
 * A shared, stateless RxJava error callback that casts the emitted object to Throwable and passes
 * it to LoginPresenter.logError; getInstance returns the one static instance.
 */
package com.zentaria.app.login.presenter;

import rx.functions.Action1;

final class AddressLoadErrorAction implements Action1 {
    private static final AddressLoadErrorAction INSTANCE = new AddressLoadErrorAction();

    private AddressLoadErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        LoginPresenter.logError((Throwable) throwable);
    }
}
