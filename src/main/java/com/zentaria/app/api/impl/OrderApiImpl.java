/*
 * Implements the order operations by turning each call's arguments into a SignedParams field map
 * and posting it, form-encoded, through one of two Retrofit proxies of the nested
 * OrderRetrofitService interface. Both proxies come from RetrofitFactory, one as a timeout service
 * and one as an auth service. Status check, verify, take-password and assign calls go through the
 * first; service area, uncompleted order, both kinds of order creation, park info and cancel go
 * through the second. Each method returns Retrofit's Observable unchanged, and refresh can replace
 * both proxies at any time.
 */
package com.zentaria.app.api.impl;

import com.amap.api.maps.model.LatLng;
import com.zentaria.app.constants.ApiPaths.OrderPaths;
import com.zentaria.app.constants.ApiPaths.OrderStatusPaths;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.net2.SignedParams;
import com.zentaria.app.model.NearbyDrivers;
import com.zentaria.app.model.OrderRef;
import com.zentaria.app.model.ServiceArea;
import com.zentaria.app.model.order.OrderResult;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.api.OrderApi;

import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

/**
 * Order related api implements.
 */
public class OrderApiImpl implements OrderApi {

  /**
   * Built with createTimeoutService; serves the status check, verify, take-password and assign
   * calls.
   */
  private OrderRetrofitService orderService;
  /**
   * Built with createAuthService; serves the service area, uncompleted-order, both order-creation,
   * park info and cancel calls.
   */
  private OrderRetrofitService parkService;

  @Override
  public void refresh() {
    // Reassigns both fields exactly as the constructor does, so calls made after refresh go
    // through the newly built proxies.
    orderService = RetrofitFactory.createTimeoutService(OrderRetrofitService.class);
    parkService = RetrofitFactory.createAuthService(OrderRetrofitService.class);
  }

  public OrderApiImpl() {
    orderService = RetrofitFactory.createTimeoutService(OrderRetrofitService.class);
    parkService = RetrofitFactory.createAuthService(OrderRetrofitService.class);
  }

  @Override
  public Observable<DataResponse<List<ServiceArea>>> getServiceArea(String hash) {

    // SignedParams.put accepts the int, long, double and String values used in this class, and
    // build() yields the String-to-String map that @FieldMap sends as form fields.
    Map<String, String> params = new SignedParams().put("hash", hash).build();
    return parkService.fetchServiceArea(params);
  }

  /**
   * check the status of an order
   *
   * @param orderId the order id to be check
   * @param status the current status of the order
   * @return Observable<DataResponse<OrderResult>>
   */
  @Override
  public Observable<DataResponse<OrderResult>> checkOrderStatus(String orderId, int status) {
    SignedParams params = new SignedParams().put("order_id", orderId).put("current_status", status);
    return orderService.fetchOrderStatus(params.build());
  }

  /**
   * verify an order
   *
   * @param orderId the order id to be check
   * @return Observable<DataResponse<OrderResult>>
   */
  @Override
  public Observable<DataResponse<OrderResult>> verifyOrder(String orderId) {
    Map<String, String> params = new SignedParams().put("order_id", orderId).build();
    return orderService.verifyOrderRequest(params);
  }

  @Override
  public Observable<DataResponse<OrderResult>> getUserStatus() {
    // No call-specific fields are added, so the map holds only what SignedParams.build() produces;
    // it is posted to the check_uncompleted path.
    Map<String, String> params = new SignedParams().build();
    return parkService.fetchUncompletedOrder(params);
  }

  @Override
  public Observable<DataResponse<OrderRef>> createOrder(int isBook, long bookTime, double latitude,
      double longitude, String fullAddr, String fullAddrDetail) {

    // type is fixed at 0 here, while createBookOrder sends 1. Both otherwise send the same fields
    // to the same CREATE_ORDER path, so type is what tells the two requests apart. For example,
    // createOrder(0, 0L, lat, lng, addr, detail) posts is_book, book_time, type=0, lat, lng,
    // address and address_detail.
    SignedParams params = new SignedParams().put("is_book", isBook)
        .put("book_time", bookTime)
        .put("type", 0)
        .put("lat", latitude)
        .put("lng", longitude)
        .put("address", fullAddr)
        .put("address_detail", fullAddrDetail);

    return parkService.createOrderRequest(params.build());
  }

  @Override
  public Observable<DataResponse<NearbyDrivers>> getParkInfo(LatLng userLatLng, LatLng topLatLng,
      LatLng bottomLatLng) {
    // Reads longitude before latitude for each of the user, top and bottom points, giving six
    // fields. A null LatLng throws NullPointerException at the field read, before any request is
    // built.
    SignedParams params = new SignedParams().put("user_lng", userLatLng.longitude)
        .put("user_lat", userLatLng.latitude)
        .put("top_lng", topLatLng.longitude)
        .put("top_lat", topLatLng.latitude)
        .put("bottom_lng", bottomLatLng.longitude)
        .put("bottom_lat", bottomLatLng.latitude);

    return parkService.fetchParkInfo(params.build());
  }

  @Override
  public Observable<DataResponse<OrderRef>> createBookOrder(int isBook, long bookTime,
      double latitude, double longitude, String fullAddr, String fullAddrDetail) {

    // Has the same fields as createOrder, with type fixed at 1; isBook and bookTime pass from the
    // caller unchanged.
    SignedParams params = new SignedParams().put("is_book", isBook)
        .put("book_time", bookTime)
        .put("lat", latitude)
        .put("type", 1)
        .put("lng", longitude)
        .put("address", fullAddr)
        .put("address_detail", fullAddrDetail);

    return parkService.createBookOrderRequest(params.build());
  }

  @Override
  public Observable<DataResponse<OrderResult>> submitTakePassword(String orderId,
      String takePassword) {

    // The take password is MD5-hashed to 32 lowercase hex characters before it enters the field
    // map, so the passwd field carries the digest rather than the raw text.
    String hashed = DigestUtils.md5Hex(takePassword);

    Map<String, String> params =
        new SignedParams().put("order_id", orderId).put("passwd", hashed).build();

    return orderService.submitTakePasswdRequest(params);
  }

  @Override
  public Observable<DataResponse<OrderResult>> assignOrder(String orderId) {
    SignedParams params = new SignedParams().put("order_id", orderId);
    return orderService.assignOrderRequest(params.build());
  }

  @Override
  public Observable<DataResponse<OrderResult>> cancelOrder(int reason) {
    // Only the reason code is sent, with no order id.
    Map<String, String> params = new SignedParams().put("reason", reason).build();
    return parkService.cancelOrderRequest(params);
  }

  /**
   * Retrofit proxy contract: each method is a form-encoded POST whose fields come from the given
   * map and whose path is a compile-time constant from ApiPaths. createOrderRequest and
   * createBookOrderRequest share CREATE_ORDER and differ only in the fields their callers put into
   * the map.
   */
  public interface OrderRetrofitService {

    @FormUrlEncoded @POST(OrderPaths.SERVICE_AREA)
    Observable<DataResponse<List<ServiceArea>>> fetchServiceArea(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(OrderPaths.CREATE_ORDER)
    Observable<DataResponse<OrderRef>> createOrderRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(OrderPaths.CREATE_ORDER)
    Observable<DataResponse<OrderRef>> createBookOrderRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(OrderPaths.PARK_INFO)
    Observable<DataResponse<NearbyDrivers>> fetchParkInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(OrderStatusPaths.CHECK_UNCOMPLETED)
    Observable<DataResponse<OrderResult>> fetchUncompletedOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(OrderStatusPaths.CHECK_STATUS)
    Observable<DataResponse<OrderResult>> fetchOrderStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(OrderStatusPaths.VERIFY_ORDER)
    Observable<DataResponse<OrderResult>> verifyOrderRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(OrderStatusPaths.ASSIGN_ORDER)
    Observable<DataResponse<OrderResult>> assignOrderRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(OrderStatusPaths.TAKE_PASSWD)
    Observable<DataResponse<OrderResult>> submitTakePasswdRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(OrderStatusPaths.CANCEL_ORDER)
    Observable<DataResponse<OrderResult>> cancelOrderRequest(@FieldMap Map<String, String> params);
  }
}
