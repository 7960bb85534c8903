package com.zentaria.app.api.service;

import com.zentaria.app.entity.CouponList;
import com.zentaria.app.net2.DataResponse;

import rx.Observable;

/**
 * Implemented by CouponListApiImpl, which posts the number as the page field.
 */
public interface CouponListApi {
  /**
   * The reply's current_page is the page to ask for next.
   */
  Observable<DataResponse<CouponList>> fetchCoupons(int page);
}
