/*
 * RxJava success callback that casts each emitted item to DataResponse and forwards it to the
 * presenter's WeChat response handler; other item types throw ClassCastException.
 */
package com.zentaria.app.contact.impl;

import com.zentaria.app.net2.DataResponse;

final class WechatSuccessAction implements rx.functions.Action1 {

    private final PayPresenterImpl presenter;

    private WechatSuccessAction(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(PayPresenterImpl presenter) {
        return new WechatSuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onWechatResponse((DataResponse) o);
    }
}
