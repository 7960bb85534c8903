/*
 * Shared, stateless error callback that passes any failure of the user-info request to
 * UserInfoPresenterImpl.logError, which only prints the stack trace.
 */
package com.zentaria.app.login.presenter;

import rx.functions.Action1;

final class UserInfoErrorAction implements Action1 {
    private UserInfoErrorAction() { }

    private static final UserInfoErrorAction INSTANCE = new UserInfoErrorAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        UserInfoPresenterImpl.logError((Throwable) o);
    }
}
