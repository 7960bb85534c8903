/*
 * Unchecked exception whose message ErrorToast shows verbatim; RetrofitErrorHandler wraps HTTP 403
 * and 500 failures in it.
 */
package com.zentaria.app.error;

public class DataException extends RuntimeException {

    public DataException() {
        super();
    }

    public DataException(String detailMessage) {
        super(detailMessage);
    }

    public DataException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DataException(Throwable throwable) {
        super(throwable);
    }
}
