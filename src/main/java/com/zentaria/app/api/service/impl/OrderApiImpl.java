/*
 * Serves order history and order comments through one token-bearing Retrofit service built in the
 * constructor. fetchOrderHistory posts a page number, and commentOrder posts four joined strings
 * in one signed form.
 */
package com.zentaria.app.api.service.impl;

import com.zentaria.app.api.service.OrderApi;
import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.entity.OrderList;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class OrderApiImpl implements OrderApi {

  private OrderHistoryRetrofitService historyService;

  public OrderApiImpl() {
    historyService = RetrofitFactory.createAuthService(OrderHistoryRetrofitService.class);
  }

  @Override
  public Observable<DataResponse<OrderList>> fetchOrderHistory(int page) {
    return historyService.fetchOrderHistory(new SignedParams().put("page", page).build());
  }

  @Override
  public Observable<ApiResult> commentOrder(String subOrderIds, String driverIds, String results,
      String contents) {
    // The four fields are sub_order_id, driver_id, evaluated_result and evaluated_content. For two
    // legs, the first liked and the second disliked, results is "1,0", and the ids are joined with
    // "," in the same way.
    Map<String, String> params = new SignedParams().put("sub_order_id", subOrderIds)
        .put("driver_id", driverIds)
        .put("evaluated_result", results)
        .put("evaluated_content", contents)
        .build();
    return historyService.commentOrder(params);
  }

  public interface OrderHistoryRetrofitService {
    /**
     * Both paths come from UserPaths, and the history reply is parsed into
     * DataResponse<OrderList>.
     */
    @FormUrlEncoded @POST(UserPaths.ORDER_HISTORY)
    Observable<DataResponse<OrderList>> fetchOrderHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(UserPaths.ORDER_COMMENT_CREATE)
    Observable<ApiResult> commentOrder(@FieldMap Map<String, String> params);
  }
}
