package com.zentaria.app.api;

import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.PayParams;

import rx.Observable;

/**
 * Payment related api
 */
public interface PaymentApi {
  /**
   * payMethod is sent as the pay_method field.
   */
  Observable<DataResponse<PayParams>> payOrder(String orderId, int payMethod, String couponCode);

  Observable<DataResponse<PayParams>> prepayOrder(String orderId, int payMethod, String couponCode);
}
