/*
 * Declares the order operations the app uses: service-area lookup, immediate and booked order
 * creation, status check, verification, uncompleted-order lookup, nearby-driver lookup,
 * take-password submission, assignment and cancellation. Every call except refresh returns an
 * RxJava Observable of a DataResponse that carries the typed result.
 */
package com.zentaria.app.api;

import com.amap.api.maps.model.LatLng;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.NearbyDrivers;
import com.zentaria.app.model.OrderRef;
import com.zentaria.app.model.ServiceArea;
import com.zentaria.app.model.order.OrderResult;

import java.util.List;

import rx.Observable;

public interface OrderApi {

  /**
   * OrderApiImpl implements this by rebuilding both of its Retrofit proxies with newly created
   * ones.
   */
  void refresh();

  Observable<DataResponse<List<ServiceArea>>> getServiceArea(String hash);

  Observable<DataResponse<OrderRef>> createOrder(int isBook, long bookTime, double latitude,
      double longitude, String fullAddr, String fullAddrDetail);

  Observable<DataResponse<OrderResult>> checkOrderStatus(String orderId, int currentStatus);

  Observable<DataResponse<OrderResult>> verifyOrder(String orderId);

  Observable<DataResponse<OrderResult>> getUserStatus();

  Observable<DataResponse<NearbyDrivers>> getParkInfo(LatLng userLatLng, LatLng topLatLng,
      LatLng bottomLatLng);

  Observable<DataResponse<OrderRef>> createBookOrder(int bookNow, long bookTime, double latitude,
      double longitude, String fullAddr, String fullAddrDetail);

  Observable<DataResponse<OrderResult>> submitTakePassword(String orderId, String takePassword);

  Observable<DataResponse<OrderResult>> assignOrder(String orderId);

  Observable<DataResponse<OrderResult>> cancelOrder(int reason);
}
