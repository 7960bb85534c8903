/*
 * Shared, stateless error callback that casts the failure to Throwable and hands it to the static
 * AddressSaverImpl.onSaveUserInfoError.
 */
package com.zentaria.app.login.presenter;

import rx.functions.Action1;

final class PrintErrorAction implements Action1 {
    private PrintErrorAction() { }

    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddressSaverImpl.onSaveUserInfoError((Throwable) o);
    }
}
