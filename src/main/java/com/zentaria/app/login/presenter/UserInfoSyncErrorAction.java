/*
 * Shared, stateless error callback that passes any failure of the synced user-info request to
 * UserInfoSyncPresenterImpl.logError, which prints its stack trace.
 */
package com.zentaria.app.login.presenter;

import rx.functions.Action1;

final class UserInfoSyncErrorAction implements Action1 {
    private UserInfoSyncErrorAction() { }

    private static final UserInfoSyncErrorAction INSTANCE = new UserInfoSyncErrorAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        UserInfoSyncPresenterImpl.logError((Throwable) o);
    }
}
