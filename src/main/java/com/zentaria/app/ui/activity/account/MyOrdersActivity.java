/*
 * Lists the user's orders in a RecyclerView with Paginate load-more. initViews creates the
 * presenter, asks for the current page and sends item taps to the order detail screen. The
 * presenter answers through showOrders or showStatus. currentPage and hasMoreData are shared
 * between those callbacks and the Paginate callbacks, which decide when to ask for another page.
 * An edited order returned from the detail screen replaces the row at the remembered position.
 */
package com.zentaria.app.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zentaria.app.R;
import com.zentaria.app.entity.Order;
import com.zentaria.app.entity.OrderList;
import com.zentaria.app.presenter.contract.OrderEvaluator;
import com.zentaria.app.login.presenter.OrderEvaluatorImpl;
import com.zentaria.app.pay.callback.GoodsView;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.ui.adapter.account.OrderAdapter;
import com.zentaria.app.ui.widgets.DividerDecoration;
import com.zentaria.app.ui.widgets.ProgressWheel;
import com.zentaria.app.util.NetworkUtils;
import com.zentaria.app.util.ToastUtils;
import com.paginate.Paginate;

public class MyOrdersActivity extends BaseActivity2 implements GoodsView, Paginate.Callbacks {

    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;

    @Bind(R.id.iv_icon)
    ImageView ivIcon;

    @Bind(R.id.tvNotOrder)
    TextView tvNotOrder;

    /**
     * Intent extra key under which the detail screen returns the edited Order.
     */
    public static final String EXTRA_ORDER = "order_name";
    /**
     * onActivityResult only applies results that carry this request code.
     */
    public static final int REQUEST_CODE_ORDER_DETAIL = 2001;

    /**
     * Row opened last; the returned order is written back to this index.
     */
    private int selectedPosition;
    /**
     * Returned as isLoading. showOrders sets it to the inverse of loaded, and onLoadMore sets it
     * to true before sending a request.
     */
    private boolean hasMoreData = true;
    private RecyclerView recyclerView;
    private Paginate loadMoreWrapper;
    private OrderAdapter orderAdapter;
    private OrderEvaluator orderPresenter;
    private RelativeLayout emptyLayout;
    /**
     * Starts at 0, so the first request asks for page 0. After each loaded batch it takes the page
     * number reported in the reply.
     */
    private int currentPage;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_my_orders);
        super.initContentView(savedInstanceState);
        setTitle("");
    }


    @Override
    public void initViews() {
        super.initViews();
        orderPresenter = new OrderEvaluatorImpl(this, this);
        recyclerView = (RecyclerView) findViewById(R.id.ry_orders);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_order_empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created only once, even if initViews runs again.
        if (orderAdapter == null){
            orderAdapter = new OrderAdapter(this);
        }
        recyclerView.setAdapter(orderAdapter);

        progressWheel.setVisibility(View.VISIBLE);
        orderPresenter.evaluateOrder(this, currentPage);

        // A threshold of 1 triggers onLoadMore near the last row. Paging stays off until
        // showOrders turns it on after the first reply.
        loadMoreWrapper = Paginate.with(recyclerView, this).setLoadingTriggerThreshold(1).setLoadingListItemCreator(new DividerDecoration()).addLoadingListItem(true).build();
        loadMoreWrapper.setHasMoreDataToLoad(false);
        orderAdapter.setOnItemClickListener(this::onItemClick);

        if(NetworkUtils.getNetworkType(MyOrdersActivity.this) == NetworkUtils.NETWORK_TYPE_NONE){
            loadMoreWrapper.setHasMoreDataToLoad(false);
        }
    }

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        Navigator.startMyOrdersDetail(this, "", orderAdapter.getItem(selectedPosition),selectedPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ORDER_DETAIL) {
                Order order = (Order) data.getSerializableExtra(EXTRA_ORDER);
                // Requires the result intent to carry the order under EXTRA_ORDER; the order
                // replaces the list entry in place.
                orderAdapter.getItems().set(selectedPosition, order);
                orderAdapter.notifyItemChanged(selectedPosition);

                //更新后停止加载更多
                recyclerView.post(this::disableLoadMore);

            }
        }
    }

    final void disableLoadMore() {
        loadMoreWrapper.setHasMoreDataToLoad(false);
    }

    @Override
    public void showOrders(OrderList orders,boolean loaded) {
        // When loaded is true, the empty view is hidden, the reported page is adopted and the
        // items are added. When it is false on page 0, the empty icon is shown with no retry
        // listener. On later pages the list is left as it is.
        if(loaded) {
            emptyLayout.setVisibility(View.GONE);
            currentPage = orders.getCurrent_page();
            orderAdapter.updateItems(orders.getOrder_list());
        }else {
            if (currentPage == 0) {
                tvNotOrder.setText("");
                ivIcon.setImageResource(R.mipmap.icon_order_empty);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setOnClickListener(null);
            }
        }
        progressWheel.setVisibility(View.GONE);
        // A loaded batch sets hasMoreData to false and turns paging on, so reaching the end calls
        // onLoadMore again. An empty reply sets hasMoreData to true, which Paginate reads as still
        // loading, and turns paging off.
        hasMoreData = !loaded;
        loadMoreWrapper.setHasMoreDataToLoad(loaded);
    }

    @Override
    public void showStatus(int status) {
        switch (status) {
            // Status -1 shows a refresh icon and makes the whole empty area a retry button; other
            // values are ignored.
            case -1:
                ivIcon.setImageResource(R.mipmap.icon_refresh);
                tvNotOrder.setText("");
                emptyLayout.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.GONE);
                emptyLayout.setOnClickListener(this::onRetryClick);
                break;
        }
    }

    void onRetryClick(View v) {
        // Retries with the same currentPage that failed.
        orderPresenter.evaluateOrder(this, currentPage);
    }

    @Override
    public void onLoadMore() {
        // Offline, a toast is shown and paging stops. Online, a request is sent only when none is
        // marked as running, and it is marked first so repeated triggers are ignored.
        if(NetworkUtils.getNetworkType(this) == NetworkUtils.NETWORK_TYPE_NONE){
            ToastUtils.showToast(this, getResources().getString(R.string.check_not_net_work));
            loadMoreWrapper.setHasMoreDataToLoad(false);
        }else if (!hasMoreData) {
            hasMoreData = true;
            orderPresenter.evaluateOrder(this, currentPage);
        }
    }

    @Override
    public boolean isLoading() {
        return hasMoreData;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Always false, so the end of the list is signalled only through setHasMoreDataToLoad.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind detaches Paginate from the RecyclerView, and clearing the field drops the
        // reference.
        loadMoreWrapper.unbind();
        loadMoreWrapper = null;
    }
}
