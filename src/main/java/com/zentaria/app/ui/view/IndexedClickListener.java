package com.zentaria.app.ui.view;

import android.view.View;

/**
 * Click listener that captures an index and an item id at creation and passes both to onConfirmOk
 * on each tap.
 */
final class IndexedClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;
    private final int index;
    private final long itemId;

    private IndexedClickListener(HomeMapBottomView owner, int index, long itemId) {
        this.owner = owner;
        this.index = index;
        this.itemId = itemId;
    }

    /**
     * index and itemId are fixed when the listener is made, so rebinding needs a new listener.
     */
    public static View.OnClickListener create(HomeMapBottomView owner, int index, long itemId) {
        return new IndexedClickListener(owner, index, itemId);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner, int index, long itemId) {
        return new IndexedClickListener(owner, index, itemId);
    }

    @Override
    public void onClick(View btn) {
        owner.onConfirmOk(index, itemId, btn);
    }
}
