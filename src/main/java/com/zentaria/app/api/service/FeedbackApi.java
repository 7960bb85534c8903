/*
 * Declares the call that submits feedback text, answered by ApiResult.
 */
package com.zentaria.app.api.service;

import com.zentaria.app.net2.ApiResult;

import rx.Observable;

public interface FeedbackApi {
  Observable<ApiResult> submitFeedback(String content);
}
