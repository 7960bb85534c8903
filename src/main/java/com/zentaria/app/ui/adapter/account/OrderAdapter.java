/*
 * Binds each Order to an account_orders_item row showing its creation time, service area and a
 * status label.
 */
package com.zentaria.app.ui.adapter.account;

import android.content.Context;

import com.zentaria.app.R;
import com.zentaria.app.entity.Order;
import com.zentaria.app.ui.adapter.BaseRecyclerAdapter;
import com.zentaria.app.ui.adapter.ViewHolderCache;

public class OrderAdapter extends BaseRecyclerAdapter<Order> {
    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.account_orders_item;
    }

    @Override
    public void bindItem(ViewHolderCache holder, Order order, int position) {
        // Appending an empty string makes the value a String, so setText never takes the int
        // overload that reads a string resource id.
        holder.findTextView(R.id.tv_time).setText(order.getCreate_time()+"");
        // This status text is the same for every row and is not read from the order.
        holder.findTextView(R.id.tv_isCountine).setText("已完成");
        holder.findTextView(R.id.tv_park_address).setText(order.getService_area());
    }
}
