/*
 * Fragment-scoped variant of the user-info load that refreshes part of UserSettings and updates
 * the view. load with an activity runs getSettingUserInfo on an IO thread, binds it to fragment
 * destroy and delivers on the main thread. UserInfoSyncAction sends replies to handleUserInfo, and
 * UserInfoSyncErrorAction only logs. The activity argument reaches neither callback, so no
 * duplicate-login check runs on this path.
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
import com.zentaria.app.util.UserSettings;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoSyncPresenterImpl implements LoadCallback {

    private WechatPayView view;

    private FragmentLifecycleProvider lifecycle; // lifecycle

    private UserInfoApi model; // model

    @Override
    public void load() {
        // Replaces the API object without making a request.
        model = new UserInfoApiImpl();
    }

    public UserInfoSyncPresenterImpl(WechatPayView view, FragmentLifecycleProvider lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.model = new UserInfoApiImpl();
    }

    /**
     * 获取用户信息
     * @param activity      用于弹出登录框
     */
    @Override
    public void load(Activity activity) {
        model.getSettingUserInfo()
                .subscribeOn(Schedulers.io()) // run in IO
                .compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()) // get result from UI Thread
                .subscribe(UserInfoSyncAction.create(this), UserInfoSyncErrorAction.getInstance());
    }

    void handleUserInfo(DataResponse response) {
        // Any code other than success is ignored, with no toast and no view call.
        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()){
            UserInfo userInfo = (UserInfo) response.getData();
            // Only name, mobile and sex are stored; the car fields reach the view, but
            // UserSettings keeps whatever values it held before.
            UserSettings.getInstance().setUserName(userInfo.getUser_name());
            UserSettings.getInstance().setUserMobile(userInfo.getMobile());
            UserSettings.getInstance().setUserSex(userInfo.getSex());
            view.showUserInfo(userInfo.getUser_name(), userInfo.getAvatar(), userInfo.getSex(),
                    userInfo.getCar_num(), userInfo.getCar_brand(), userInfo.getCar_color());
        }
    }

    static void logError(Throwable error) {
        error.printStackTrace();
    }
}
