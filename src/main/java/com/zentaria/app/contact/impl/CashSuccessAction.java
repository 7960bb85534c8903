package com.zentaria.app.contact.impl;

import com.zentaria.app.net2.DataResponse;

/**
 * Forwards each item, cast to DataResponse, to the presenter's onCashResponse.
 */
final class CashSuccessAction implements rx.d.c_2 {

    private final PayPresenterImpl presenter;

    private CashSuccessAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.d.c_2 create(PayPresenterImpl presenter) {
        return new CashSuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCashResponse((DataResponse) o);
    }
}
