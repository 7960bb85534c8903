package com.zentaria.app.f.b.callback;

/**
 * Result of a payment: ok, or the message to show.
 */
public interface ResultCallback {
    /**
     * Read err only when ok is false.
     */
    void onResult(boolean ok, String err);
}
