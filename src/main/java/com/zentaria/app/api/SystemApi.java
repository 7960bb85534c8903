/*
 * Declares the single system call, which fetches ServicePhone data from the server.
 */
package com.zentaria.app.api;

import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.ServicePhone;

import rx.Observable;

/**
 * System config api
 */
public interface SystemApi {
  Observable<DataResponse<ServicePhone>> getServicePhone();
}
