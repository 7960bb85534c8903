/*
 * Adapts the login request's success callback: it holds the presenter and Activity given to of and
 * passes each item, cast to DataResponse, to LoginPresenter.handleLoginResult.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

final class LoginResultAction implements Action1 {

    private final LoginPresenter presenter;
    private final Activity activity;

    private LoginResultAction(LoginPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * The cast throws ClassCastException if the login stream emits anything other than a
     * DataResponse.
     */
    @Override public void call(Object response) {
        presenter.handleLoginResult(this.activity, (DataResponse) response);
    }

    public static Action1 of(LoginPresenter presenter, Activity activity) {
        return new LoginResultAction(presenter, activity);
    }

    private static Action1 create(LoginPresenter presenter, Activity activity) {
        return new LoginResultAction(presenter, activity);
    }
}
