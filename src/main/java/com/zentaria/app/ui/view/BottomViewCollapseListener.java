/*
 * Click listener that forwards every click, with the clicked view, to the owning bottom view's
 * onStopCarClick; it keeps no other state and is built only through create.
 */
package com.zentaria.app.ui.view;

import android.view.View;

final class BottomViewCollapseListener implements View.OnClickListener {
    private final HomeMapBottomView owner;

    private BottomViewCollapseListener(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeMapBottomView owner) {
        return new BottomViewCollapseListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onStopCarClick(v);
    }
}
