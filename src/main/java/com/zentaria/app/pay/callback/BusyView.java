package com.zentaria.app.pay.callback;

/**
 * Callback told whether the profile was saved.
 */
public interface BusyView {
    void onUserInfoSaved(boolean saved);
}
