/*
 * Redeems a coupon: the code goes into the code field of a signed form posted to the coupon
 * exchange path. The service comes from createAuthService, so each request carries the stored
 * login token when there is one, and the reply is a plain ApiResult.
 */
package com.zentaria.app.api.service.impl;

import com.zentaria.app.api.service.CouponApi;
import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class CouponApiImpl implements CouponApi {

  private CouponRetrofitService couponService;

  public CouponApiImpl() {
    couponService = RetrofitFactory.createAuthService(CouponRetrofitService.class);
  }

  @Override
  public Observable<ApiResult> exchangeCoupon(String code) {
    return couponService.exchangeCoupon(new SignedParams().put("code", code).build());
  }

  public interface CouponRetrofitService {
    @FormUrlEncoded @POST(UserPaths.COUPON_EXCHANGE)
    Observable<ApiResult> exchangeCoupon(@FieldMap Map<String, String> params);
  }
}
