/*
 * Contract for releasing resources and paying an order, with a coupon id, through three channels.
 */
package com.zentaria.app.contact;

public interface PayPresenter {
    void release();

    void payAlipay(String orderId, String couponId);

    void payWechat(String orderId, String couponId);

    void payCash(String orderId, String couponId);
}
