/*
 * Chains the pin animation: when the rise it is registered on ends, it has the target play
 * slideDown with the yScale given at construction.
 */
package com.zentaria.app.ui.view;

import android.view.animation.Animation;

/**
 * When the pin has risen, it drops back from the same offset.
 */
final class SlideUpAnimationListener implements Animation.AnimationListener {
    private final HomeMapTargetView target;
    /**
     * Passed on unchanged, so the drop uses the same scale as the rise.
     */
    private final float yScale;

    SlideUpAnimationListener(HomeMapTargetView target, float yScale) {
        this.target = target;
        this.yScale = yScale;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.slideDown(yScale);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
