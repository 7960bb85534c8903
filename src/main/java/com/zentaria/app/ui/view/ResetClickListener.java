/*
 * Click listener bound to one HomeMapBottomView that forwards each tap, with the tapped view, to
 * the owner's onCancelOrderOk and keeps nothing else.
 */
package com.zentaria.app.ui.view;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;

    private ResetClickListener(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeMapBottomView owner) {
        return new ResetClickListener(owner);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner) {
        return new ResetClickListener(owner);
    }

    @Override
    public void onClick(View btn) {
        owner.onCancelOrderOk(btn);
    }
}
