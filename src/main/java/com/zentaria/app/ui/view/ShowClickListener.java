/*
 * Click listener bound to one HomeMapBottomView that forwards each tap, with the tapped view, to
 * the owner's onRetryDataClick, with no other state.
 */
package com.zentaria.app.ui.view;

import android.view.View;

final class ShowClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;

    private ShowClickListener(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeMapBottomView owner) {
        return new ShowClickListener(owner);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner) {
        return new ShowClickListener(owner);
    }

    @Override
    public void onClick(View btn) {
        owner.onRetryDataClick(btn);
    }
}
