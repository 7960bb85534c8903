package com.zentaria.app.pay.callback;

/**
 * Callback that toggles a busy state in whatever view implements it.
 */
public interface BusyView {
    void setBusy(boolean isTrue);
}
