package com.zentaria.app.api.service;

import com.zentaria.app.net2.ApiResult;

import rx.Observable;

/**
 * Implemented by AvatarApiImpl, which posts the key as the avatar field.
 */
public interface AvatarApi {
  /**
   * objectKey is the uploaded file's OSS key; the reply's msg is the new avatar URL.
   */
  Observable<ApiResult> setAvatar(String objectKey);
}
