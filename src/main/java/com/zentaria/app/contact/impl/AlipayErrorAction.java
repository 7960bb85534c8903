package com.zentaria.app.contact.impl;

/**
 * Forwards the item, cast to Throwable, to the presenter's onAlipayError.
 */
final class AlipayErrorAction implements rx.d.c_2 {

    private final PayPresenterImpl presenter;

    private AlipayErrorAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.d.c_2 create(PayPresenterImpl presenter) {
        return new AlipayErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onAlipayError((Throwable) o);
    }
}
