/*
 * Apart from its owner it holds nothing: create wraps a HomeMapBottomView, and each tap is handed
 * on unchanged, so any change in behaviour belongs in the owner rather than here.
 */
package com.zentaria.app.ui.view;

import android.view.View;

/**
 * Click listener that routes a tap to HomeMapBottomView.onCallServiceClick on the bound owner.
 */
final class NavigateClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;

    private NavigateClickListener(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeMapBottomView owner) {
        return new NavigateClickListener(owner);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner) {
        return new NavigateClickListener(owner);
    }

    @Override
    public void onClick(View btn) {
        owner.onCallServiceClick(btn);
    }
}
