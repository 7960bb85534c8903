// Stand-in for Alipay's com.alipay.sdk.app.PayTask (not served): no Alipay is on this device, so
// pay() answers as a payment the user left (resultStatus 6001). Only a test's own call to
// setNextResult gives the next pay() another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={};result={}";

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests: the answer of the next pay() call only. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String payInfo) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : UNPAID;
            nextResult = null;
            return result;
        }
    }
}
