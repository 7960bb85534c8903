/*
 * An RxJava success callback tied to one presenter and activity. create captures both, and call
 * casts the emitted object to ApiResult and passes it, with the captured activity, to
 * handleSmsResult.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import rx.functions.Action1;

final class AddressLoadSuccessAction implements Action1 {
    /**
     * Fixed at creation and reused on every call; each create builds a fresh instance.
     */
    private final LoginPresenter manager;
    private final Activity activity;

    private AddressLoadSuccessAction(LoginPresenter manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public static Action1 create(LoginPresenter manager, Activity activity) {
        return new AddressLoadSuccessAction(manager, activity);
    }

    private static Action1 createInstance(LoginPresenter manager, Activity activity) {
        return new AddressLoadSuccessAction(manager, activity);
    }

    @Override
    public void call(Object result) {
        manager.handleSmsResult(activity, (com.zentaria.app.net2.ApiResult) result);
    }
}
