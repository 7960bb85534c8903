package com.zentaria.app.contact;

/**
 * Each pay call takes an order id and a coupon id.
 */
public interface PayPresenter {
    void release();

    void payAlipay(String order_id, String couponId);

    void payWechat(String order_id, String couponId);

    void payCash(String order_id, String couponId);
}
