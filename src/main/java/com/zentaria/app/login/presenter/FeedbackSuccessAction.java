/*
 * Success callback for FeedbackPresenterImpl.call that holds only the activity and hands each
 * ApiResult with it to the static handleFeedbackResult, which may finish that activity.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.net2.ApiResult;

import rx.functions.Action1;

final class FeedbackSuccessAction implements Action1 {
    private final Activity activity;

    private FeedbackSuccessAction(Activity activity) {
        this.activity = activity;
    }

    public static Action1 create(Activity activity) { return new FeedbackSuccessAction(activity); }

    @Override
    public void call(Object o) {
        FeedbackPresenterImpl.handleFeedbackResult(activity, (ApiResult) o);
    }
}
