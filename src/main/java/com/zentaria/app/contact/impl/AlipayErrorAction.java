/*
 * RxJava error callback that casts the thrown value to Throwable and hands it to the payment
 * presenter's package-private Alipay error handler.
 */
package com.zentaria.app.contact.impl;

final class AlipayErrorAction implements rx.functions.Action1 {

    private final PayPresenterImpl presenter;

    private AlipayErrorAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(PayPresenterImpl presenter) {
        return new AlipayErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onAlipayError((Throwable) o);
    }
}
