package com.zentaria.app.pay.callback;

/**
 * Callback that shows or hides a loading indicator on request.
 */
public interface LoadingView {
    void setLoading(boolean isVisible);
}
