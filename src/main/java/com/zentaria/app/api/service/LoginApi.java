/*
 * Declares the login flow: send a code to a mobile number, log in with that code and a city, then
 * fetch the profile.
 */
package com.zentaria.app.api.service;

import android.app.Activity;

import com.zentaria.app.model2.UserInfo;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.net2.DataResponse;

import rx.Observable;

public interface LoginApi {
  Observable<ApiResult> sendLoginCode(String mobile);

  /**
   * The activity is not sent.
   */
  Observable<DataResponse<UserInfo>> login(String mobile, String code, String city, Activity activity);

  /**
   * Yields entity.UserInfo, a different type from the one login returns.
   */
  Observable<DataResponse<com.zentaria.app.entity.UserInfo>> getUserInfo();
}
