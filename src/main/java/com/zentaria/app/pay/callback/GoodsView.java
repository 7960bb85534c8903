package com.zentaria.app.pay.callback;

import com.zentaria.app.entity.OrderList;

/**
 * Callback receiving a status and pages of OrderList, with a flag for a page loaded.
 */
public interface GoodsView {
    void showStatus(int status);

    void showOrders(OrderList orders, boolean loaded);
}
