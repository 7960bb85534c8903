/*
 * Bridges a row's click to BaseRecyclerAdapter.onItemClicked, keeping the adapter and the row's
 * holder so the adapter reads the holder's position when the click happens rather than when the
 * row was bound.
 */
package com.zentaria.app.ui.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final BaseRecyclerAdapter adapter;
    private final ItemViewHolder holder;

    private ItemClickListener(BaseRecyclerAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClicked(holder, view);
    }

    /**
     * The constructor is private, so this factory is the only way to build one; bindHolder calls
     * it on every bind.
     */
    public static View.OnClickListener create(BaseRecyclerAdapter adapter, ItemViewHolder holder) {
        return createListener(adapter, holder);
    }

    private static View.OnClickListener createListener(BaseRecyclerAdapter adapter, ItemViewHolder holder) {
        return new ItemClickListener(adapter, holder);
    }
}
