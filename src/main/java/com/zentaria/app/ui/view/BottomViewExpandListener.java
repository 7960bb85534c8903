/*
 * Click listener that hands each click to the bottom view's onPickTimeClick with the clicked view;
 * the private constructor leaves create as the only way to build one.
 */
package com.zentaria.app.ui.view;

import android.view.View;

final class BottomViewExpandListener implements View.OnClickListener {
    private final HomeMapBottomView view;

    private BottomViewExpandListener(HomeMapBottomView view) {
        this.view = view;
    }

    public static View.OnClickListener create(HomeMapBottomView view) {
        return new BottomViewExpandListener(view);
    }

    @Override
    public void onClick(View v) {
        view.onPickTimeClick(v);
    }
}
