/*
 * Replaces the take-car password. The old and new passwords are each MD5-digested to hex and put
 * in a signed form, which is posted through a token-bearing service to the reset path.
 */
package com.zentaria.app.api.service.impl;

import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

import org.apache.commons.codec.digest.DigestUtils;

public class PasswordResetApiImpl {

  private PasswordResetRetrofitService passwordService;

  public PasswordResetApiImpl() {
    passwordService = RetrofitFactory.createAuthService(PasswordResetRetrofitService.class);
  }

  /**
   * Replaces the take-car password; both are sent as digests, as set_takepasswd sends them.
   */
  public Observable<ApiResult> resetPassword(String oldPassword, String newPassword) {
    // md5Hex hashes the UTF-8 bytes and gives 32 lowercase hex characters, so the plain text never
    // enters the map; the fields are old_passwd and passwd.
    Map<String, String> params = new SignedParams().put("old_passwd", DigestUtils.md5Hex(oldPassword))
        .put("passwd", DigestUtils.md5Hex(newPassword))
        .build();
    return passwordService.resetPassword(params);
  }

  public interface PasswordResetRetrofitService {
    @FormUrlEncoded @POST(UserPaths.RESET_TAKEPASSWD)
    Observable<ApiResult> resetPassword(@FieldMap Map<String, String> params);
  }
}
