/*
 * Runnable that, when run, calls hideInfoNow on the target; scheduleHide posts it with a 500 ms
 * delay to hide the info bubble.
 */
package com.zentaria.app.ui.view;

final class HideInfoRunnable implements Runnable {
    private final HomeMapTargetView target;

    private HideInfoRunnable(HomeMapTargetView target) {
        this.target = target;
    }

    public static Runnable create(HomeMapTargetView target) {
        return new HideInfoRunnable(target);
    }

    @Override
    public void run() {
        target.hideInfoNow();
    }
}
