/*
 * Implements the payment calls by putting coupon_id, pay_method and order_id into a SignedParams
 * field map and posting it, form-encoded, through a Retrofit proxy. The proxy is built once, in
 * the constructor, with RetrofitFactory.createAuthService. payOrder and prepayOrder build the same
 * three fields from the same arguments, and both reach the CREATE_TRANSACTION path through two
 * separately declared service methods. The returned Observable is passed back unchanged.
 */
package com.zentaria.app.api.impl;

import com.zentaria.app.constants.ApiPaths.PaymentPaths;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.net2.SignedParams;
import com.zentaria.app.model.PayParams;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.api.PaymentApi;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class PaymentApiImpl implements PaymentApi {

  private PaymentRetrofitService paymentService;

  public PaymentApiImpl() {
    this.paymentService = RetrofitFactory.createAuthService(PaymentRetrofitService.class);
  }

  /**
   * @param orderId order id
   * @param paymentType payment method
   * @param couponCode coupon id
   * @return payment parameters
   */
  @Override
  public Observable<DataResponse<PayParams>> payOrder(String orderId, int paymentType,
      String couponCode) {

    // couponCode is sent under the name coupon_id, and the int payment type becomes a string form
    // value through SignedParams.build().
    Map<String, String> params = new SignedParams().put("coupon_id", couponCode)
        .put("pay_method", paymentType)
        .put("order_id", orderId)
        .build();

    return paymentService.createTransaction(params);
  }

  /**
   * @param orderId order id
   * @param paymentType payment method
   * @param couponCode coupon id
   * @return payment parameters
   */
  @Override
  public Observable<DataResponse<PayParams>> prepayOrder(String orderId, int paymentType,
      String couponCode) {
    Map<String, String> params = new SignedParams().put("coupon_id", couponCode)
        .put("pay_method", paymentType)
        .put("order_id", orderId)
        .build();

    return paymentService.createTransactionWithCoupon(params);
  }

  public interface PaymentRetrofitService {
    @FormUrlEncoded @POST(PaymentPaths.CREATE_TRANSACTION)
    Observable<DataResponse<PayParams>> createTransaction(@FieldMap Map<String, String> params);

    /**
     * Posts to the same path as createTransaction; the two differ only in method name.
     */
    @FormUrlEncoded @POST(PaymentPaths.CREATE_TRANSACTION)
    Observable<DataResponse<PayParams>> createTransactionWithCoupon(
        @FieldMap Map<String, String> params);
  }
}
