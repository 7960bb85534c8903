package com.zentaria.app.api.service;

import com.zentaria.app.entity.OrderList;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.net2.DataResponse;

import rx.Observable;

/**
 * Order history and comments; the order flow itself is com.zentaria.app.api.OrderApi.
 */
public interface OrderApi {
  /**
   * The reply's current_page is the page to ask for next.
   */
  Observable<DataResponse<OrderList>> fetchOrderHistory(int page);

  /**
   * Each argument joins both legs: sub-order ids and driver ids with ",", results ("1" like,
   * "0" dislike) with ",", comment texts with "carspot".
   */
  Observable<ApiResult> commentOrder(String subOrderIds, String driverIds, String results,
      String contents);
}
