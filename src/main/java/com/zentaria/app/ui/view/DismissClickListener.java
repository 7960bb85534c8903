/*
 * Click listener bound to one HomeMapBottomView that forwards each tap, with the tapped view, to
 * the owner's onParkInfoClick; it keeps no state beyond the owner.
 */
package com.zentaria.app.ui.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;

    private DismissClickListener(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeMapBottomView owner) {
        return new DismissClickListener(owner);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner) {
        return new DismissClickListener(owner);
    }

    @Override
    public void onClick(View btn) {
        owner.onParkInfoClick(btn);
    }
}
