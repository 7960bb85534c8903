/*
 * Success callback that casts each emitted item to DataResponse and passes it to
 * AddressManagerImpl.onLoadAddressesResult, keeping no state beyond the presenter reference.
 */
package com.zentaria.app.login.presenter;

import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

final class CouponResultAction implements Action1 {
    private final AddressManagerImpl presenter;

    /**
     * @param presenter     AddressManagerImpl
     */
    private CouponResultAction(AddressManagerImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AddressManagerImpl presenter) {
        return new CouponResultAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadAddressesResult((DataResponse) o);
    }
}
