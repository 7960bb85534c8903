/*
 * Each tap calls the owner's onVerityOkClick with the Activity fixed when create built the
 * listener, plus the tapped button, so the Activity used there is never looked up at tap time.
 */
package com.zentaria.app.ui.view;

import android.app.Activity;
import android.view.View;

/**
 * Click listener that carries the Activity along so HomeMapBottomView.onVerityOkClick can use it
 * when the button is tapped.
 */
final class ActivityClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;
    /**
     * Fixed at creation, so a listener made for one Activity keeps pointing at it.
     */
    private final Activity activity;

    private ActivityClickListener(HomeMapBottomView owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public static View.OnClickListener create(HomeMapBottomView owner, Activity activity) {
        return new ActivityClickListener(owner, activity);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner, Activity activity) {
        return new ActivityClickListener(owner, activity);
    }

    @Override
    public void onClick(View btn) {
        owner.onVerityOkClick(activity, btn);
    }
}
