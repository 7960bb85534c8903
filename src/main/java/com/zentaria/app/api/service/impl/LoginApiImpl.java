/*
 * Runs the login calls. sendLoginCode posts the mobile number, and login posts mobile, code and
 * city in one signed form and returns the model2 UserInfo. getUserInfo does not use this class's
 * service; it hands off to UserInfoApiImpl, which posts to the user info path and returns entity
 * UserInfo.
 */
package com.zentaria.app.api.service.impl;

import android.app.Activity;

import com.zentaria.app.api.service.LoginApi;
import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.model2.UserInfo;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class LoginApiImpl implements LoginApi {

  private LoginRetrofitService loginService;

  public LoginApiImpl() {
    // The token header is only added once there is a token, so login works through this too.
    loginService = RetrofitFactory.createAuthService(LoginRetrofitService.class);
  }

  @Override
  public Observable<ApiResult> sendLoginCode(String mobile) {
    return loginService.sendLoginCode(new SignedParams().put("mobile", mobile).build());
  }

  @Override
  public Observable<DataResponse<UserInfo>> login(String mobile, String code, String city,
      Activity activity) {
    Map<String, String> params =
        new SignedParams().put("mobile", mobile).put("code", code).put("city", city).build();
    // fastjson parses the reply's data into model2 UserInfo, as the declared generic type
    // requires.
    return loginService.login(params);
  }

  @Override
  public Observable<DataResponse<com.zentaria.app.entity.UserInfo>> getUserInfo() {
    // Each call builds a new UserInfoApiImpl, and so a new Retrofit service; nothing is cached
    // between calls.
    return new UserInfoApiImpl().getSettingUserInfo();
  }

  public interface LoginRetrofitService {
    @FormUrlEncoded @POST(UserPaths.SEND_LOGIN_CODE)
    Observable<ApiResult> sendLoginCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST(UserPaths.LOGIN)
    Observable<DataResponse<UserInfo>> login(@FieldMap Map<String, String> params);
  }
}
