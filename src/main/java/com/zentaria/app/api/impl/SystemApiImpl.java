/*
 * Fetches the system configuration, typed as ServicePhone data, by posting a SignedParams map with
 * no added fields, form-encoded, to the system config path.
 */
package com.zentaria.app.api.impl;

import com.zentaria.app.constants.ApiPaths.SystemPaths;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.net2.SignedParams;
import com.zentaria.app.model.ServicePhone;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.api.SystemApi;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

/**
 * All API relavant to system config
 */
public class SystemApiImpl implements SystemApi {

  private SystemRetrofitService systemService;

  public SystemApiImpl() {
    // Unlike the order and payment implementations, this proxy comes from plain createService
    // rather than the timeout or auth variants.
    this.systemService = RetrofitFactory.createService(SystemRetrofitService.class);
  }

  @Override
  public Observable<DataResponse<ServicePhone>> getServicePhone() {
    return systemService.fetchSystemConfig(new SignedParams().build());
  }

  public interface SystemRetrofitService {
    @FormUrlEncoded @POST(SystemPaths.SYSTEM_CONFIG)
    Observable<DataResponse<ServicePhone>> fetchSystemConfig(@FieldMap Map<String, String> params);
  }
}
