/*
 * Adapts the login request's Rx error callback: it keeps the Activity given to of and passes each
 * error to LoginPresenter.showError, which dismisses the loading dialog and shows an error toast.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {

    private final Activity activity;

    private LoginErrorAction(Activity activity) {
        this.activity = activity;
    }

    @Override public void call(Object error) {
        // The cast assumes the error item is a Throwable, which is what Rx error callbacks
        // receive.
        LoginPresenter.showError(this.activity, (Throwable) error);
    }

    public static Action1 of(Activity activity) {
        return new LoginErrorAction(activity);
    }

    private static Action1 create(Activity activity) {
        return new LoginErrorAction(activity);
    }
}
