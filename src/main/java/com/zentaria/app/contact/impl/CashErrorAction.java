/*
 * RxJava error callback that casts the thrown value to Throwable and passes it to the payment
 * presenter's package-private cash error handler.
 */
package com.zentaria.app.contact.impl;

final class CashErrorAction implements rx.functions.Action1 {

    private final PayPresenterImpl presenter;

    private CashErrorAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(PayPresenterImpl presenter) {
        return new CashErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCashError((Throwable) o);
    }
}
