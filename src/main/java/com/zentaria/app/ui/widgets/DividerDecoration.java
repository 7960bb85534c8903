package com.zentaria.app.ui.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.paginate.recycler.LoadingListItemCreator;
import com.zentaria.app.R;
import com.zentaria.app.ui.adapter.ItemViewHolder;

/**
 * The "loading more" row that Paginate appends below a list: a spinner row (the app's
 * ProgressWheel, as in the list screens).
 */
public class DividerDecoration implements LoadingListItemCreator {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_loading_row, parent, false);
        // ItemViewHolder serves as a plain holder for this row.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row shows only a spinner, so there is nothing to bind.
    }
}
