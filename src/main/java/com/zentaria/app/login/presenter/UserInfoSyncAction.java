/*
 * Success callback for UserInfoSyncPresenterImpl.load that holds only the presenter and passes
 * each DataResponse to handleUserInfo, which needs no activity.
 */
package com.zentaria.app.login.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

final class UserInfoSyncAction implements Action1 {
    private final UserInfoSyncPresenterImpl presenter;

    private UserInfoSyncAction(UserInfoSyncPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UserInfoSyncPresenterImpl presenter) {
        return new UserInfoSyncAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleUserInfo((DataResponse) o);
    }
}
