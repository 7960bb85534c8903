package com.zentaria.app.pay.callback;

import com.zentaria.app.entity.OrderList;

/**
 * Callback receiving a status and pages of OrderList, with end-of-list flag.
 */
public interface GoodsView {
    void showStatus(int status);

    void showGoods(OrderList orderResponse, boolean isNoMore);
}
