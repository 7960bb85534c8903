package com.zentaria.app.pay.callback;

import com.zentaria.app.entity.Address;

import java.util.List;

/**
 * Callback for showing a status, the common addresses, and one deleted or added.
 */
public interface OrderView {
    void showStatus(int status);

    void showAddressDeleted(Address address);

    void showAddresses(List<Address> addresses);

    void showAddressAdded(Address address);
}
