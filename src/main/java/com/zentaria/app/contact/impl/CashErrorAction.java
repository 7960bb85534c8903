package com.zentaria.app.contact.impl;

/**
 * Forwards the item, cast to Throwable, to the presenter's onCashError.
 */
final class CashErrorAction implements rx.d.c_2 {

    private final PayPresenterImpl presenter;

    private CashErrorAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.d.c_2 create(PayPresenterImpl presenter) {
        return new CashErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCashError((Throwable) o);
    }
}
