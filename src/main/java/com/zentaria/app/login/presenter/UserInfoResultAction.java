/*
 * Success callback that pairs each DataResponse of the user-info request with the presenter and
 * the activity captured at subscribe time, then calls handleUserInfo, which uses the activity for
 * the duplicate-login check.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

final class UserInfoResultAction implements Action1 {
    private final UserInfoPresenterImpl presenter;
    private final Activity activity;

    private UserInfoResultAction(UserInfoPresenterImpl presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static Action1 create(UserInfoPresenterImpl presenter, Activity activity) {
        return new UserInfoResultAction(presenter, activity);
    }

    @Override
    public void call(Object o) {
        presenter.handleUserInfo(activity, (DataResponse) o);
    }
}
