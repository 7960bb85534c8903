/*
 * Callback reporting a payment outcome with a message, optionally with a code.
 */
package com.zentaria.app.pay.callback;

public interface PayResultView {
    void showResult(boolean isOk, String message);

    void showResultWithCode(boolean isOk, String message, int code);
}
