package com.zentaria.app.pay.callback;

import com.zentaria.app.entity.Address;

import java.util.List;

/**
 * Callback for showing a status, one or many Address entries, and removal.
 */
public interface OrderView {
    void showStatus(int status);

    void showOrder(Address response);

    void showOrders(List<Address> datas);

    void removeOrder(Address dataItem);
}
