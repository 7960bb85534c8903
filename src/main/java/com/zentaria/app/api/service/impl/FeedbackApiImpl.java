/*
 * Submits feedback: the text goes into the content field of a signed form posted to the feedback
 * path. The constructor builds the service with createAuthService, so the stored token, if any, is
 * read and sent on each call, and the reply is parsed as ApiResult.
 */
package com.zentaria.app.api.service.impl;

import com.zentaria.app.api.service.FeedbackApi;
import com.zentaria.app.constants.ApiPaths.UserPaths;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.api2.RetrofitFactory;
import com.zentaria.app.net2.SignedParams;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class FeedbackApiImpl implements FeedbackApi {

  private FeedbackRetrofitService feedbackService;

  public FeedbackApiImpl() {
    feedbackService = RetrofitFactory.createAuthService(FeedbackRetrofitService.class);
  }

  @Override
  public Observable<ApiResult> submitFeedback(String content) {
    return feedbackService.submitFeedback(new SignedParams().put("content", content).build());
  }

  public interface FeedbackRetrofitService {
    @FormUrlEncoded @POST(UserPaths.FEEDBACK)
    Observable<ApiResult> submitFeedback(@FieldMap Map<String, String> params);
  }
}
