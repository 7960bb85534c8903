package com.zentaria.app.pay.callback;

/**
 * Callback receiving the values needed to start a WeChat payment request.
 */
public interface WechatPayView {
    void showWechatPay(String appId, String nonceStr, int timestamp, String prepayId, String signType, String signString);
}
