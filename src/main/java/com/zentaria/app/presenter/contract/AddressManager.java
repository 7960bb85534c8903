package com.zentaria.app.presenter.contract;

import com.zentaria.app.net2.model.Address;

public interface AddressManager {
    void loadAddresses();

    void addAddress(Address address);

    void saveAddress(String address, String addressDetail, double lat, double lng);
}
