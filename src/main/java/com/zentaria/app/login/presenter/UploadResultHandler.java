/*
 * Success callback for UploadPresenterImpl.refresh that pairs each ApiResult with the presenter
 * and activity captured at subscribe time and calls handleUploadResult.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.net2.ApiResult;

import rx.functions.Action1;

final class UploadResultHandler implements Action1 {
    private final UploadPresenterImpl presenter;
    private final Activity activity;

    private UploadResultHandler(UploadPresenterImpl presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static Action1 create(UploadPresenterImpl presenter, Activity activity) {
        return new UploadResultHandler(presenter, activity);
    }

    @Override
    public void call(Object o) {
        presenter.handleUploadResult(activity, (ApiResult) o);
    }
}
