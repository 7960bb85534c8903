/*
 * Stateless success callback for the user-info request, shared as one instance; it casts each item
 * to DataResponse and passes it to LoginPresenter.checkLoginStatus.
 */
package com.zentaria.app.login.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

final class LoginUserInfoAction implements Action1 {

    private LoginUserInfoAction() {
    }

    @Override public void call(Object response) {
        LoginPresenter.checkLoginStatus((DataResponse) response);
    }

    private static final LoginUserInfoAction instance = new LoginUserInfoAction();

    public static Action1 getInstance() {
        return instance;
    }
}
