/*
 * Stateless RxJava error callback kept as one shared instance, casting the thrown value to
 * Throwable for the phone presenter's static handler.
 */
package com.zentaria.app.contact.impl;

final class PhoneErrorAction implements rx.functions.Action1 {

    private static final PhoneErrorAction INSTANCE = new PhoneErrorAction();

    private PhoneErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ServicePhonePresenterImpl.onPhoneError((Throwable) o);
    }
}
