package com.zentaria.app.f.b.view;

/**
 * A host that the fragments ask to update itself (the main screen toggles its drawer).
 */
public interface Refreshable {
    /**
     * Called by the fragments; the host decides what updating means.
     */
    void update();
}
