/*
 * Sets the take-car password: the pin is MD5-digested to hex and sent alone in a signed form to
 * the set path, through a service that adds the stored token header.
 */
package com.zentaria.app.api.service.impl;

import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class PayPasswordApiImpl {

  private PayPasswordRetrofitService payPasswordService;

  public PayPasswordApiImpl() {
    payPasswordService = RetrofitFactory.createAuthService(PayPasswordRetrofitService.class);
  }

  /**
   * Only the digest is sent, the same as OrderApi.submitTakePassword sends.
   */
  public Observable<ApiResult> setPayPassword(String pin) {
    // passwd is the only field; whatever the pin's length, md5Hex gives 32 lowercase hex
    // characters, so the server never sees that length.
    Map<String, String> params = new SignedParams().put("passwd", DigestUtils.md5Hex(pin)).build();
    return payPasswordService.setPayPassword(params);
  }

  public interface PayPasswordRetrofitService {
    @FormUrlEncoded @POST(UserPaths.SET_TAKEPASSWD)
    Observable<ApiResult> setPayPassword(@FieldMap Map<String, String> params);
  }
}
