/*
 * Wraps a RecyclerView row view and builds its ViewHolderCache once, when the holder is created,
 * for bindItem to look up child views.
 */
package com.zentaria.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {
  private ViewHolderCache viewHolder;
  public ItemViewHolder(View view) {
    super(view);
    viewHolder = ViewHolderCache.from(view);
  }

  public ViewHolderCache getViewHolder() {
    return viewHolder;
  }
}
