/*
 * Declares the settings calls: list, delete and add common addresses, and update the user's name,
 * sex and car details in one request.
 */
package com.zentaria.app.api.service;

import com.zentaria.app.entity.Address;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.net2.DataResponse;

import java.util.List;

import rx.Observable;

public interface UserSettingApi {
  Observable<DataResponse<List<Address>>> getCommonAddresses();

  Observable<ApiResult> deleteCommonAddress(String id);

  /**
   * The reply's msg is the id of the new address.
   */
  Observable<ApiResult> addCommonAddress(String address, String addressDetail, double lat, double lng);

  Observable<ApiResult> updateUserSetting(String userName, int sex, String carNum, String carColor,
      String carBrand);
}
