/*
 * Contract for listing, deleting and adding saved addresses with lat and lng.
 */
package com.zentaria.app.presenter.contract;

import com.zentaria.app.entity.Address;

public interface AddressManager {
    void loadAddresses();

    void deleteAddress(Address address);

    void addAddress(String address, String addressDetail, double lat, double lng);
}
