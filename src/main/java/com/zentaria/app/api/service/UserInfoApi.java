/*
 * Declares the one call that fetches the user profile as entity UserInfo.
 */
package com.zentaria.app.api.service;

import com.zentaria.app.entity.UserInfo;
import com.zentaria.app.net2.DataResponse;

import rx.Observable;

public interface UserInfoApi {
  Observable<DataResponse<UserInfo>> getSettingUserInfo();
}
