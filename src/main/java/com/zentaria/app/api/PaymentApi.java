package com.zentaria.app.api;

import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.PayParams;

import rx.Observable;

/**
 * Payment related api
 */
public interface PaymentApi {
  /**
   * wxpay is sent as the pay_method field, not as a flag of its own.
   */
  Observable<DataResponse<PayParams>> payOrder(String orderId, int wxpay, String couponCode);

  Observable<DataResponse<PayParams>> prepayOrder(String orderId, int wxpay, String couponCode);
}
