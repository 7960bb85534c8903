/*
 * RxJava error callback that casts the thrown value to Throwable and passes it to the payment
 * presenter's package-private WeChat error handler.
 */
package com.zentaria.app.contact.impl;

final class WechatErrorAction implements rx.functions.Action1 {

    private final PayPresenterImpl presenter;

    private WechatErrorAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(PayPresenterImpl presenter) {
        return new WechatErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onWechatError((Throwable) o);
    }
}
