package com.zentaria.app.pay.callback;

/**
 * Callback that shows a single text message to the user.
 */
public interface ToastView {
    void showMessage(String info);
}
