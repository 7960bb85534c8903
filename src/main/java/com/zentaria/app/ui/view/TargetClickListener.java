package com.zentaria.app.ui.view;

import android.view.View;

/**
 * Click listener that captures two strings at creation and passes them to showDetailDialog with
 * the tapped view.
 */
final class TargetClickListener implements View.OnClickListener {
    private final HomeMapTargetView owner;
    private final String firstText;
    private final String secondText;

    private TargetClickListener(HomeMapTargetView owner, String firstText, String secondText) {
        this.owner = owner;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static View.OnClickListener create(HomeMapTargetView owner, String firstText, String secondText) {
        return new TargetClickListener(owner, firstText, secondText);
    }

    private static View.OnClickListener newInstance(HomeMapTargetView owner, String firstText, String secondText) {
        return new TargetClickListener(owner, firstText, secondText);
    }

    @Override
    public void onClick(View btn) {
        owner.showDetailDialog(firstText, secondText, btn);
    }
}
