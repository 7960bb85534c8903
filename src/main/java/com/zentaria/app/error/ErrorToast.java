/*
 * Turns a failure into a toast on the UI thread: DataException and ApiException show their own
 * message, while connect timeouts, socket timeouts and unknown hosts all show one fixed network
 * message. A RetrofitError is checked through its cause first, since the network exception sits
 * underneath it. Any other throwable shows nothing.
 */
package com.zentaria.app.error;

import android.content.Context;
import android.support.annotation.UiThread;

import com.zentaria.app.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit.RetrofitError;

public class ErrorToast {

    @UiThread
    public static void showError(Context context, Throwable throwable) {
        // A null context drops the error silently.
        if (context == null) return;
        if (throwable instanceof DataException) {
            ToastUtils.showToast(context, throwable.getMessage());
        } else {
            // For example, a RetrofitError caused by SocketTimeoutException matches the second
            // check and returns; a RetrofitError with any other cause falls through to the checks
            // below, none of which match it, so no toast appears.
            if (throwable instanceof RetrofitError) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    if (cause instanceof ConnectTimeoutException) {
                        ToastUtils.showToast(context, "网络不给力哦！");
                        return;
                    }
                    if (cause instanceof SocketTimeoutException) {
                        ToastUtils.showToast(context, "网络不给力哦！");
                        return;
                    }
                    if (cause instanceof UnknownHostException) {
                        ToastUtils.showToast(context, "网络不给力哦！");
                        return;
                    }
                }
            }
            if (throwable instanceof ConnectTimeoutException) {
                ToastUtils.showToast(context, "网络不给力哦！");
            } else if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showToast(context, "网络不给力哦！");
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showToast(context, "网络不给力哦！");
            } else if (throwable instanceof ApiException) {
                // getLocalizedMessage returns the response message given to the ApiException
                // constructor, unless a subclass overrides it.
                ToastUtils.showToast(context, throwable.getLocalizedMessage());
            }
        }
    }
}
