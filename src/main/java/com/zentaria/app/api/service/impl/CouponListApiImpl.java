/*
 * Fetches one page of coupons: the page number goes into the page field of a signed form posted to
 * the coupon list path, and fastjson parses the reply into DataResponse<CouponList>. The service
 * is built once per instance, and the token header is added per request.
 */
package com.zentaria.app.api.service.impl;

import com.zentaria.app.api.service.CouponListApi;
import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.entity.CouponList;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class CouponListApiImpl implements CouponListApi {

  private CouponListRetrofitService couponService;

  public CouponListApiImpl() {
    couponService = RetrofitFactory.createAuthService(CouponListRetrofitService.class);
  }

  @Override
  public Observable<DataResponse<CouponList>> fetchCoupons(int page) {
    return couponService.fetchCoupons(new SignedParams().put("page", page).build());
  }

  public interface CouponListRetrofitService {
    @FormUrlEncoded @POST(UserPaths.COUPON_LIST)
    Observable<DataResponse<CouponList>> fetchCoupons(@FieldMap Map<String, String> params);
  }
}
