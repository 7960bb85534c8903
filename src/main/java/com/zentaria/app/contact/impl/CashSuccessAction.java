/*
 * RxJava success callback that casts each emitted item to DataResponse and forwards it to the
 * presenter's cash response handler; other item types throw ClassCastException.
 */
package com.zentaria.app.contact.impl;

import com.zentaria.app.net2.DataResponse;

final class CashSuccessAction implements rx.functions.Action1 {

    private final PayPresenterImpl presenter;

    private CashSuccessAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(PayPresenterImpl presenter) {
        return new CashSuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCashResponse((DataResponse) o);
    }
}
