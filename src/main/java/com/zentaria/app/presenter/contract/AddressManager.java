package com.zentaria.app.presenter.contract;

import com.zentaria.app.entity.Address;

public interface AddressManager {
    void loadAddresses();

    void addAddress(Address address);

    void saveAddress(String address, String addressDetail, double lat, double lng);
}
