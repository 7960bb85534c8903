/*
 * Success callback that stores the path, type, title, content and remark of a settings update
 * together with the activity. It then passes all of them, and each ApiResult, to
 * AddressSaverImpl.onUpdateSettingResult.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.net2.ApiResult;

import rx.functions.Action1;

final class UploadTaskAction implements Action1 {
    private final  AddressSaverImpl presenter;
    private final  Activity activity;
    private final  String path;
    /**
     * Kept as the raw int given to create; no range is enforced here.
     */
    private final  int type;
    private final  String title;
    private final  String content;
    private final  String remark;

    private UploadTaskAction(AddressSaverImpl presenter, Activity activity, String path, int type, String title,
                             String content, String remark) {
        this.presenter = presenter;
        this.activity = activity;
        this.path = path;
        this.type = type;
        this.title = title;
        this.content = content;
        this.remark = remark;
    }

    public static Action1 create(AddressSaverImpl presenter, Activity activity, String path, int type, String title,
                             String content, String remark) {
        return new UploadTaskAction(presenter, activity,path, type, title, content, remark);
    }

    @Override
    public void call(Object o) {
        // The argument order must match onUpdateSettingResult's parameters; path, title, content
        // and remark are all Strings, so swapping two of them would still compile.
        presenter.onUpdateSettingResult(activity, path, type, title, content, remark, (ApiResult) o);
    }
}
