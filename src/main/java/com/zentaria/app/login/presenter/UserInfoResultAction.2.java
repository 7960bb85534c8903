package com.zentaria.app.login.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

/**
 * Stateless success callback for the user-info request, shared as a single instance.
 */
final class UserInfoResultAction implements Action1 {

    private UserInfoResultAction() {
    }

    @Override public void call(Object response) {
        // The item is cast to DataResponse, so the stream must emit that type.
        LoginPresenter.checkLoginStatus((DataResponse) response);
    }

    private static final UserInfoResultAction instance = new UserInfoResultAction();

    public static Action1 getInstance() {
        return instance;
    }
}
