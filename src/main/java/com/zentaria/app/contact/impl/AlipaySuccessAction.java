package com.zentaria.app.contact.impl;

import com.zentaria.app.net2.DataResponse;

/**
 * Forwards each item, cast to DataResponse, to the presenter it was created with.
 */
final class AlipaySuccessAction implements rx.d.c_2 {

    private final PayPresenterImpl presenter;

    private AlipaySuccessAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.d.c_2 create(PayPresenterImpl presenter) {
        return new AlipaySuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onAlipayResponse((DataResponse) o);
    }
}
