/*
 * Success callback that carries the name, address text and coordinates of an address request. On
 * each ApiResult it passes them, together with the result, to
 * AddressManagerImpl.onAddAddressResult, so the handler can act on the request's data alongside
 * the reply.
 */
package com.zentaria.app.login.presenter;

import com.zentaria.app.net2.ApiResult;

import rx.functions.Action1;

final class GeoQueryAction implements Action1 {
    private final AddressManagerImpl presenter;
    private final String name;
    private final String address;
    /**
     * Latitude and longitude are stored as given, with no range check; the handler receives
     * exactly the doubles passed to create.
     */
    private final double latitude;
    private final double longitude;

    /**
     * @param presenter     AddressManagerImpl
     * @param name          地址名称
     * @param address       地址描述
     * @param latitude      纬度
     * @param longitude     经度
     */
    private GeoQueryAction(AddressManagerImpl presenter,
                           String name, String address, double latitude, double longitude) {
        this.presenter = presenter;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Action1 create(AddressManagerImpl presenter,
                             String name, String address, double latitude, double longitude) {
        return new GeoQueryAction(presenter, name, address, latitude, longitude);
    }

    @Override
    public void call(Object o) {
        presenter.onAddAddressResult(name, address, latitude, longitude, (ApiResult) o);
    }
}
