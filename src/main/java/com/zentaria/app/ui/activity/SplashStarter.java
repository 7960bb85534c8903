package com.zentaria.app.ui.activity;

/**
 * Runs when the splash delay is over and goes on to the main screen.
 */
final class SplashStarter implements Runnable {
    private final SplashActivity activity;

    private SplashStarter(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        // Builds a new runner on every call; it holds the activity until run.
        return new SplashStarter(activity);
    }

    @Override
    public void run() {
        activity.goToMain();
    }
}
