/*
 * Serves the common-address and profile settings calls through one Retrofit service that adds the
 * stored token header per request. Each method builds its own signed form and posts it to a
 * separate UserPaths endpoint; only the address list reply carries data, and the others answer
 * with ApiResult.
 */
package com.zentaria.app.api.service.impl;

import com.zentaria.app.api.service.UserSettingApi;
import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.entity.Address;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

import java.util.List;

public class UserSettingApiImpl implements UserSettingApi {

  private UserSettingRetrofitService settingService;

  public UserSettingApiImpl() {
    settingService = RetrofitFactory.createAuthService(UserSettingRetrofitService.class);
  }

  @Override
  public Observable<DataResponse<List<Address>>> getCommonAddresses() {
    // Adds no fields of its own; the reply comes back as DataResponse<List<Address>>.
    return settingService.fetchCommonAddresses(new SignedParams().build());
  }

  @Override
  public Observable<ApiResult> deleteCommonAddress(String id) {
    return settingService.deleteCommonAddress(new SignedParams().put("id", id).build());
  }

  @Override
  public Observable<ApiResult> addCommonAddress(String address, String addressDetail, double lat,
      double lng) {
    // lat and lng go through the double overload of put, as separate fields next to address and
    // address_detail.
    Map<String, String> params = new SignedParams().put("address", address)
        .put("address_detail", addressDetail)
        .put("lat", lat)
        .put("lng", lng)
        .build();
    return settingService.addCommonAddress(params);
  }

  @Override
  public Observable<ApiResult> updateUserSetting(String userName, int sex, String carNum,
      String carColor, String carBrand) {
    // Sends five fields in one form: user_name, sex as an int, car_num, car_color and car_brand.
    Map<String, String> params = new SignedParams().put("user_name", userName)
        .put("sex", sex)
        .put("car_num", carNum)
        .put("car_color", carColor)
        .put("car_brand", carBrand)
        .build();
    return settingService.updateUserSetting(params);
  }

  public interface UserSettingRetrofitService {
    /**
     * This declaration sets the list reply's type, and fastjson fills Address objects to match it.
     */
    @FormUrlEncoded @POST(UserPaths.COMMON_ADDRESS)
    Observable<DataResponse<List<Address>>> fetchCommonAddresses(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(UserPaths.COMMON_ADDRESS_DELETE)
    Observable<ApiResult> deleteCommonAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(UserPaths.COMMON_ADDRESS_ADD)
    Observable<ApiResult> addCommonAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(UserPaths.USER_INFO_SETTING)
    Observable<ApiResult> updateUserSetting(@FieldMap Map<String, String> params);
  }
}
