/*
 * Sets the avatar by putting the uploaded file's key into a signed form and posting it to the
 * avatar path. The Retrofit service is made once in the constructor by createAuthService, whose
 * interceptor adds the token header on each call when one is stored.
 */
package com.zentaria.app.api.service.impl;

import com.zentaria.app.api.service.AvatarApi;
import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class AvatarApiImpl implements AvatarApi {

  private AvatarRetrofitService avatarService;

  public AvatarApiImpl() {
    avatarService = RetrofitFactory.createAuthService(AvatarRetrofitService.class);
  }

  @Override
  public Observable<ApiResult> setAvatar(String objectKey) {
    return avatarService.setAvatar(new SignedParams().put("avatar", objectKey).build());
  }

  public interface AvatarRetrofitService {
    @FormUrlEncoded @POST(UserPaths.AVATAR_SETTING)
    Observable<ApiResult> setAvatar(@FieldMap Map<String, String> params);
  }
}
