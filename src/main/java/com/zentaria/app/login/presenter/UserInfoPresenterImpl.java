/*
 * Fetches the user's profile, stores its fields in UserSettings and shows them on the view. load
 * with an activity starts getSettingUserInfo on an IO thread, binds it to activity destroy and
 * receives on the main thread. UserInfoResultAction passes replies to handleUserInfo, and
 * UserInfoErrorAction only logs failures. The no-argument load just replaces the API object.
 * Compared with UserInfoSyncPresenterImpl, this one also runs the duplicate-login check and saves
 * the car fields.
 */
package com.zentaria.app.login.presenter;

import android.app.Activity;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.entity.UserInfo;
import com.zentaria.app.api.service.UserInfoApi;
import com.zentaria.app.api.service.impl.UserInfoApiImpl;
import com.zentaria.app.presenter.contract.LoadCallback;
import com.zentaria.app.pay.callback.WechatPayView;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.util.UserSettings;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenterImpl implements LoadCallback {

    private WechatPayView view;

    private ActivityLifecycleProvider lifecycle; // lifecycle

    private UserInfoApi model; // model

    public UserInfoPresenterImpl(WechatPayView view, ActivityLifecycleProvider lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.model = new UserInfoApiImpl();
    }

    @Override
    public void load() {
        // No request is made; the next load(activity) uses the new instance.
        model = new UserInfoApiImpl();
    }

    /**
     * 获取用户信息
     * @param activity      用于弹出登录框
     */
    @Override
    public void load(Activity activity) {
        model.getSettingUserInfo()
                .subscribeOn(Schedulers.io()) // run in IO
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()) // get result from UI Thread
                .subscribe(UserInfoResultAction.create(this, activity), UserInfoErrorAction.getInstance());
    }

    /**
     * Only a success reply is read as UserInfo; any other code leaves the cached values shown.
     */
    final void handleUserInfo(Activity activity, DataResponse response) {
        // The && short-circuits, so handleDuplicateLogin is always called first, and the code is
        // compared only when it returns false.
        if (!Navigator.handleDuplicateLogin(response.getCode(), activity) // 判断是否重复登录
                && response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            UserInfo userInfo = (UserInfo) response.getData();
            // Six fields go to UserSettings; the avatar is shown on the view but not stored here.
            UserSettings.getInstance().setUserName(userInfo.getUser_name());
            UserSettings.getInstance().setUserMobile(userInfo.getMobile());
            UserSettings.getInstance().setUserSex(userInfo.getSex());
            UserSettings.getInstance().setUserCarnumHeader(userInfo.getCar_num());
            UserSettings.getInstance().setUserCarbrand(userInfo.getCar_brand());
            UserSettings.getInstance().setUserSelectorColor(userInfo.getCar_color());
            view.showUserInfo(userInfo.getUser_name(), userInfo.getAvatar(), userInfo.getSex(),
                    userInfo.getCar_num(), userInfo.getCar_brand(), userInfo.getCar_color());
        }
    }

    /**
     * Prints the stack trace only; the view is not told about the failure.
     */
    static void logError(Throwable error) {
        error.printStackTrace();
    }
}
