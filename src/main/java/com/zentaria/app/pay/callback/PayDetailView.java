package com.zentaria.app.pay.callback;

import com.zentaria.app.entity.CouponList;

/**
 * Callback receiving a page of coupons, whether it loaded, and whether the load failed.
 */
public interface PayDetailView {
    void showCoupons(boolean loaded, CouponList coupons, boolean error);
}
