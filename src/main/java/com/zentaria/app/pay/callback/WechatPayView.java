package com.zentaria.app.pay.callback;

/**
 * Callback receiving the user's profile to show.
 */
public interface WechatPayView {
    void showUserInfo(String name, String avatarUrl, int sex, String carNum, String carBrand, String carColor);
}
