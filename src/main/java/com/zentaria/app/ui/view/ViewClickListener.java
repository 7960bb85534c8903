/*
 * Holding only its owner, the listener is made through create and hands every tap's view to the
 * owner; what happens next is decided entirely by HomeMapBottomView.
 */
package com.zentaria.app.ui.view;

import android.view.View;

/**
 * Click listener that routes a tap to HomeMapBottomView.onForgetPwdClick on the bound owner.
 */
final class ViewClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;

    private ViewClickListener(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeMapBottomView owner) {
        return new ViewClickListener(owner);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner) {
        return new ViewClickListener(owner);
    }

    @Override
    public void onClick(View btn) {
        owner.onForgetPwdClick(btn);
    }
}
