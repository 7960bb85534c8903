/*
 * Success callback that pairs each ApiResult from the exchange request with the presenter and
 * activity captured at subscribe time, then calls handleExchangeResult.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.net2.ApiResult;

import rx.functions.Action1;

final class ExchangeResultAction implements Action1 {
    private final ExchangeCodePresenterImpl presenter;
    private final Activity activity;

    private ExchangeResultAction(ExchangeCodePresenterImpl presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static Action1 create(ExchangeCodePresenterImpl presenter, Activity activity) {
        return new ExchangeResultAction(presenter, activity);
    }

    @Override
    public void call(Object o) {
        // The cast has no check, so the observable must emit ApiResult items.
        presenter.handleExchangeResult(activity, (ApiResult) o);
    }
}
