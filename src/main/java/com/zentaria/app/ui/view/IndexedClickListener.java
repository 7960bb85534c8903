package com.zentaria.app.ui.view;

import android.view.View;

/**
 * Click listener that captures isBook and bookTime at creation and passes both to onConfirmOk
 * on each tap.
 */
final class IndexedClickListener implements View.OnClickListener {
    private final HomeMapBottomView owner;
    private final int isBook;
    private final long bookTime;

    private IndexedClickListener(HomeMapBottomView owner, int isBook, long bookTime) {
        this.owner = owner;
        this.isBook = isBook;
        this.bookTime = bookTime;
    }

    /**
     * isBook and bookTime are fixed when the listener is made, so rebinding needs a new listener.
     */
    public static View.OnClickListener create(HomeMapBottomView owner, int isBook, long bookTime) {
        return new IndexedClickListener(owner, isBook, bookTime);
    }

    private static View.OnClickListener newInstance(HomeMapBottomView owner, int isBook, long bookTime) {
        return new IndexedClickListener(owner, isBook, bookTime);
    }

    @Override
    public void onClick(View btn) {
        owner.onConfirmOk(isBook, bookTime, btn);
    }
}
