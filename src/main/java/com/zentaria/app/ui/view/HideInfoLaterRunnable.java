/*
 * Runnable that, when run, calls hideInfoLater on the target view; scheduleHideLater posts it with
 * a 500 ms delay.
 */
package com.zentaria.app.ui.view;

final class HideInfoLaterRunnable implements Runnable {
    private final HomeMapTargetView target;

    private HideInfoLaterRunnable(HomeMapTargetView target) {
        this.target = target;
    }

    public static Runnable create(HomeMapTargetView target) {
        return new HideInfoLaterRunnable(target);
    }

    @Override
    public void run() {
        target.hideInfoLater();
    }
}
