/*
 * Contract for sending an SMS to a phone, logging in with phone, authCode and city, and fetching
 * user info.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

public interface UserInfoLoader {
    void sendSms(String phone, Activity view);

    void login(String phone, String authCode, String city, Activity activity);

    void getUserInfo();
}
