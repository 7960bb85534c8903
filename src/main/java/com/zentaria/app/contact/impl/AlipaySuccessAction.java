/*
 * RxJava success callback that casts each emitted item to DataResponse and forwards it to the
 * presenter's Alipay response handler; an item of any other type throws ClassCastException.
 */
package com.zentaria.app.contact.impl;

import com.zentaria.app.net2.DataResponse;

final class AlipaySuccessAction implements rx.functions.Action1 {

    private final PayPresenterImpl presenter;

    private AlipaySuccessAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(PayPresenterImpl presenter) {
        return new AlipaySuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onAlipayResponse((DataResponse) o);
    }
}
