/*
 * Success callback that keeps the Address it was created with and, for each ApiResult received,
 * passes that address and the result to AddressManagerImpl.onDeleteAddressResult.
 */
package com.zentaria.app.login.presenter;

import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.entity.Address;

import rx.functions.Action1;

final class FeedbackResultAction implements Action1 {
    private final AddressManagerImpl presenter;
    /**
     * Captured at creation so the result handler knows which address the request concerned.
     */
    private final Address request;

    /**
     * @param presenter     AddressManagerImpl
     * @param request       添加的地址
     */
    private FeedbackResultAction(AddressManagerImpl presenter, Address request) {
        this.presenter = presenter;
        this.request = request;
    }

    public static Action1 create(AddressManagerImpl presenter, Address request) {
        return new FeedbackResultAction(presenter, request);
    }

    @Override
    public void call(Object o) {
        presenter.onDeleteAddressResult(request, (ApiResult) o);
    }
}
