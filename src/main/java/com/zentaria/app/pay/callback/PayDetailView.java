package com.zentaria.app.pay.callback;

import com.zentaria.app.entity.CouponList;

/**
 * Callback receiving pay status, a coupon list and whether selection occurred.
 */
public interface PayDetailView {
    void showPayInfo(boolean status, CouponList couponListResponse, boolean afterSelect);
}
