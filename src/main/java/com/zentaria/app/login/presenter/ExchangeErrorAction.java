/*
 * Error callback for ExchangeCodePresenterImpl.share that keeps only the activity, since the
 * static handleExchangeError needs it for its toast and nothing from the presenter.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import rx.functions.Action1;

final class ExchangeErrorAction implements Action1 {
    private final Activity activity;

    private ExchangeErrorAction(Activity activity) {
        this.activity = activity;
    }

    public static Action1 create(Activity activity) {
        return new ExchangeErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        ExchangeCodePresenterImpl.handleExchangeError(activity, (Throwable) o);
    }
}
