/*
 * Error callback that casts each failure to Throwable and forwards it to
 * AddressManagerImpl.onLoadAddressesError on the presenter it was created with.
 */
package com.zentaria.app.login.presenter;

import rx.functions.Action1;

final class CouponErrorAction implements Action1 {
    private final AddressManagerImpl presenter;

    /**
     * @param presenter     AddressManagerImpl
     */
    private CouponErrorAction(AddressManagerImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AddressManagerImpl presenter) {
        return new CouponErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        // The cast relies on RxJava handing only Throwables to an error action.
        presenter.onLoadAddressesError((Throwable) o);
    }
}
