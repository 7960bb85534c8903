/*
 * Click listener holding one HomeMapBottomView that passes each tap, with the tapped view, to the
 * owner's onRetryLocationClick; it has no other state.
 */
package com.zentaria.app.ui.view;

import android.view.View;

final class JumpClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;

    private JumpClickListener(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeMapBottomView owner) {
        return new JumpClickListener(owner);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner) {
        return new JumpClickListener(owner);
    }

    @Override
    public void onClick(View btn) {
        owner.onRetryLocationClick(btn);
    }
}
