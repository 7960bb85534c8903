package com.zentaria.app.pay.callback;

/**
 * Callback told whether an exchange code was redeemed.
 */
public interface LoadingView {
    void onExchanged(boolean success);
}
