/*
 * Maps Retrofit failures before they reach callers: HTTP responses with status 403 or 500 become a
 * DataException with a fixed message, and every other error is returned unchanged.
 */
package com.zentaria.app.error;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RetrofitErrorHandler implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {
        Throwable e = cause;
        // The underlying cause, not the RetrofitError itself, becomes the new exception's cause.
        Throwable throwable = cause.getCause();
        if (cause.getKind() == RetrofitError.Kind.HTTP) {
            Response response = cause.getResponse();
            if (response != null) {
                switch (response.getStatus()) {
                    case 403:
                        e = new DataException("身份验证失败", throwable);
                        break;
                    case 500:
                        e = new DataException("服务器内部错误", throwable);
                        break;
                }
            }
        }

        return e;
    }
}
