package com.zentaria.app.ui.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the pin has landed, the bubble above it shows again; showInfo hides it when it must not
 * stay.
 */
final class SlideDownAnimationListener implements Animation.AnimationListener {
    private final HomeMapTargetView target;

    SlideDownAnimationListener(HomeMapTargetView target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bubble is always shown here; hiding it is left to showInfo, which runs after the
        // drop.
        target.infoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
