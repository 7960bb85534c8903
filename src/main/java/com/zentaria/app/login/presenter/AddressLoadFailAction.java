/*
 * An RxJava error callback tied to one presenter and activity. create captures both, and call
 * casts the emitted object to Throwable and hands it, with the captured activity, to
 * handleSmsError.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import rx.functions.Action1;

final class AddressLoadFailAction implements Action1 {
    /**
     * Fixed at creation and reused on every call; each create builds a fresh instance.
     */
    private final LoginPresenter manager;
    private final Activity activity;

    private AddressLoadFailAction(LoginPresenter manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public static Action1 create(LoginPresenter manager, Activity activity) {
        return new AddressLoadFailAction(manager, activity);
    }

    private static Action1 createInstance(LoginPresenter manager, Activity activity) {
        return new AddressLoadFailAction(manager, activity);
    }

    @Override
    public void call(Object throwable) {
        manager.handleSmsError(activity, (Throwable) throwable);
    }
}
