/*
 * Fetches the settings profile by posting a signed form with no fields of its own to the user info
 * path; fastjson parses the reply into DataResponse of entity UserInfo. LoginApiImpl.getUserInfo
 * reuses this class.
 */
package com.zentaria.app.api.service.impl;

import com.zentaria.app.api.service.UserInfoApi;
import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.entity.UserInfo;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class UserInfoApiImpl implements UserInfoApi {

  private UserInfoRetrofitService userService;

  public UserInfoApiImpl() {
    userService = RetrofitFactory.createAuthService(UserInfoRetrofitService.class);
  }

  @Override
  public Observable<DataResponse<UserInfo>> getSettingUserInfo() {
    // A form post is still sent, carrying only what an empty SignedParams builds.
    return userService.fetchUserInfo(new SignedParams().build());
  }

  public interface UserInfoRetrofitService {
    @FormUrlEncoded @POST(UserPaths.USER_INFO)
    Observable<DataResponse<UserInfo>> fetchUserInfo(@FieldMap Map<String, String> params);
  }
}
