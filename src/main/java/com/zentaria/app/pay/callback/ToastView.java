package com.zentaria.app.pay.callback;

/**
 * Callback that shows the newly uploaded avatar.
 */
public interface ToastView {
    void showAvatar(String avatarUrl);
}
