/*
 * Click listener tied to one HomeMapBottomView that hands every tap, with the tapped view, to the
 * owner's onTakeCarClick and holds nothing else.
 */
package com.zentaria.app.ui.view;

import android.view.View;

final class FetchClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;

    private FetchClickListener(HomeMapBottomView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(HomeMapBottomView owner) {
        return new FetchClickListener(owner);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner) {
        return new FetchClickListener(owner);
    }

    @Override
    public void onClick(View btn) {
        owner.onTakeCarClick(btn);
    }
}
