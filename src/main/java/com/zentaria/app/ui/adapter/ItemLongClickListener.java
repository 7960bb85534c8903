/*
 * Bridges a row's long press to BaseRecyclerAdapter.onItemLongClicked, keeping the adapter and the
 * row's holder so the position is read when the press happens rather than when the row was bound.
 */
package com.zentaria.app.ui.adapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
  private final BaseRecyclerAdapter adapter;
  private final ItemViewHolder holder;

  private ItemLongClickListener(BaseRecyclerAdapter adapter, ItemViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View view) {
    // Returns the listener's result, and true tells the view the long press was consumed.
    return adapter.onItemLongClicked(holder, view);
  }

  public static View.OnLongClickListener create(BaseRecyclerAdapter adapter, ItemViewHolder holder) {
    return createListener(adapter, holder);
  }

  private static View.OnLongClickListener createListener(BaseRecyclerAdapter adapter, ItemViewHolder holder) {
    return new ItemLongClickListener(adapter, holder);
  }
}
