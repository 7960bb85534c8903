/*
 * Supplies a generic RecyclerView adapter over a list of items. Subclasses give a layout id per
 * view type and fill each row through bindItem, using the row's ViewHolderCache. The base inflates
 * rows, keeps the list and sends the matching notify call for each change it makes. When listeners
 * are set, it attaches click and long-click wrappers at bind time, and these call back into
 * onItemClicked and onItemLongClicked with the row's current position.
 */
package com.zentaria.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T>  extends RecyclerView.Adapter {
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private Context context;
    /**
     * Public and replaced wholesale by setItems, so callers and subclasses can read or change it
     * directly, and such changes send no notify call.
     */
    public List<T> items;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 绑定条目id
     *
     * @param viewType
     * @return
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 数据
     *
     * @param holder
     * @param item
     * @param position
     */
    public abstract void bindItem(ViewHolderCache holder, T item, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((ItemViewHolder) holder);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here; replaceItems instead copies the elements into the current list.
     */
    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();

    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        insertItems(items, this.items.size());
    }

    public void insertItems(List<T> items, int position) {
        // A null list is ignored; the items go in at the given position.
        if (items != null) {
            // position must lie in 0..size or addAll throws IndexOutOfBoundsException; the range
            // notify tells the RecyclerView to add only the new rows.
            this.items.addAll(position, items);
            this.notifyItemRangeInserted(position, items.size());
        }
    }

    public void addItem(T item) {
        insertItem(item, items.size());
    }

    public void insertItem(T item, int position) {
        items.add(position, item);
        this.notifyItemInserted(position);
    }

    /**
     * Example: with an empty list, updateItems(page) adopts page through setItems; with 10 rows it
     * appends page starting at index 10.
     */
    public void updateItems(List<T> items) {
        if (this.items == null || this.items.size() == 0) {
            setItems(items);
        } else {
            appendItems(items);
        }
    }

    public T getItem(int position) {
        // A position outside the list gives null.
        try {
            if (items != null) {
                return items.get(position);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Unlike getItem, an out-of-range position throws IndexOutOfBoundsException here.
     */
    public T removeItem(int position) {
        T item = null;
        if (items != null) {
            item = items.get(position);
            notifyItemRemoved(position);
            items.remove(position);
        }
        return item;
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's params without adding the
        // view, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        return new ItemViewHolder(v);
    }

    public void recycleHolder(ItemViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Listeners are attached on each bind, and only when set; setting a listener after rows are
     * bound leaves those rows without it until they are bound again.
     */
    public void bindHolder(ItemViewHolder holder, int position) {
        bindItem(holder.getViewHolder(), items.get(position), position);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(ItemClickListener.create(this, holder));
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(ItemLongClickListener.create(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    final void onItemClicked(ItemViewHolder holder, View view) {
        // The AdapterView argument is passed as null; getLayoutPosition gives the row's position
        // at click time, so a click after inserts above it still maps to the right item.
        itemClickListener.onItemClick(null, view, holder.getLayoutPosition(), holder.getItemId());
    }

    boolean onItemLongClicked(ItemViewHolder holder, View view) {
        return itemLongClickListener.onItemLongClick(null, view,
                holder.getLayoutPosition(), holder.getItemId());
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
