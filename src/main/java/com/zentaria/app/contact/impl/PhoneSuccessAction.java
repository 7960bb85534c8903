/*
 * Stateless RxJava success callback shared as a single instance; it casts each item to
 * DataResponse and passes it to the phone presenter's static response handler.
 */
package com.zentaria.app.contact.impl;

import com.zentaria.app.net2.DataResponse;

final class PhoneSuccessAction implements rx.functions.Action1 {

    private static final PhoneSuccessAction INSTANCE = new PhoneSuccessAction();

    private PhoneSuccessAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ServicePhonePresenterImpl.onPhoneResponse((DataResponse) o);
    }
}
