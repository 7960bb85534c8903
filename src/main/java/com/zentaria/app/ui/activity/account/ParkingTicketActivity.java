/*
 * Lists parking coupons through a ListRefresher presenter that reports back through showCoupons.
 * When the screen is opened with IS_PAY_KEY true, tapping a coupon returns it under DATA_KEY as
 * the result. Paginate calls onLoadMore, which calls presenter.refresh with currentPage.
 * hasMoreData acts as the loading flag: onLoadMore sets it before a request, and a refreshed reply
 * clears it. Empty and error replies swap the list for emptyView, and in the error case emptyView
 * becomes a retry button.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentaria.app.R;
import com.zentaria.app.entity.CouponList;
import com.zentaria.app.presenter.contract.ListRefresher;
import com.zentaria.app.login.presenter.CouponPresenterImpl;
import com.zentaria.app.pay.callback.PayDetailView;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.ui.adapter.account.ParkingTicketAdapter;
import com.zentaria.app.ui.widgets.DividerDecoration;
import com.zentaria.app.ui.widgets.ProgressWheel;
import com.paginate.Paginate;

public class ParkingTicketActivity extends BaseActivity2 implements PayDetailView,Paginate.Callbacks {
    public static final int REQUEST_CODE = 11;
    public static final String DATA_KEY= "com.zentaria.app.ui.activity.account.ParkingTicketActivity.data";
    public static final String IS_PAY_KEY= "com.zentaria.app.ui.activity.account.ParkingTicketActivity.ispay";

    private RecyclerView ticketList;
    private ParkingTicketAdapter adapter;
    private ListRefresher presenter;
    /**
     * Starts at 0 and is replaced by the current page from each refreshed reply. It is passed back
     * to every presenter.refresh call.
     */
    private int currentPage;

    private ProgressWheel progressWheel;
    private Paginate loadMoreHelper;
    private boolean hasMoreData = true;

    private RelativeLayout emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_parkting_ticket);
        super.initContentView(savedInstanceState);
        setTitle("停车券");
    }

    @Override
    public void initViews() {
        ticketList = (RecyclerView) findViewById(R.id.lv_parking_ticket);
        emptyIcon = (ImageView) findViewById(R.id.iv_icon);
        emptyText = (TextView) findViewById(R.id.tv_load_erro);
        emptyView = (RelativeLayout) findViewById(R.id.rl_empty_view);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        // The lambda below captures isPay, so the choice holds for the whole life of this screen.
        boolean isPay = getIntent().getBooleanExtra(IS_PAY_KEY, false);
        presenter = new CouponPresenterImpl(this, this);
        progressWheel.setVisibility(View.VISIBLE);

        // The adapter is created only when none exists yet.
        if (adapter == null){
            adapter = new ParkingTicketAdapter(this);
        }
        ticketList.setLayoutManager(new LinearLayoutManager(this));
        ticketList.setAdapter(adapter);
        // 添加列表项点击事件监听器
        adapter.setOnItemClickListener((parent, view, position, id) ->
                onItemClick(isPay, parent, view, position, id));

        loadMoreHelper = Paginate.with(ticketList, this)
                .setLoadingTriggerThreshold(2)
                .setLoadingListItemCreator(new DividerDecoration())
                .build();
        // Paging stays off until showCoupons receives a refreshed reply.
        loadMoreHelper.setHasMoreDataToLoad(false);

        // 刷新数据
        presenter.refresh(this,currentPage);
    }

    /**
     * When isPay is false, a tap does nothing.
     */
    final void onItemClick(boolean isPay, AdapterView<?> parent, View view, int position, long id){
        // 如果是从下单跳转过来的，需要传值
        if (isPay){
            Intent data = new Intent();
            data.putExtra(DATA_KEY, adapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void showCoupons(boolean refresh, CouponList couponList, boolean error) {

        // A refreshed reply clears hasMoreData and shows the loading row so Paginate can ask
        // again. Any other reply leaves it true, and paging stops.
        hasMoreData = !refresh;
        progressWheel.setVisibility(View.GONE);
        loadMoreHelper.setHasMoreDataToLoad(refresh);

        if (refresh == true){
            emptyView.setVisibility(View.GONE);
            ticketList.setVisibility(View.VISIBLE);
            // The page number reported by the reply is what onLoadMore sends next.
            currentPage = couponList.getCurrent_page();
            adapter.updateItems(couponList.getCoupon_list());

        }else if (error !=true){
            // The empty state appears only when the adapter holds no items. Items from earlier
            // pages stay visible.
            if (adapter.getItems()==null || adapter.getItems().size()<=0){
                emptyText.setText("暂无停车券");
                emptyView.setVisibility(View.VISIBLE);
                ticketList.setVisibility(View.GONE);
                emptyIcon.setImageResource(R.mipmap.icon_parkingticket);
                emptyView.setOnClickListener(null);
            }

        }else {
            ticketList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyIcon.setImageResource(R.mipmap.icon_refresh);
            emptyText.setText("网络有问题，点击重试");
            // In the error state, tapping the empty view retries the request.
            emptyView.setOnClickListener(this::onRetryClick);
        }

    }

    private void onRetryClick(View view){
        emptyView.setVisibility(View.GONE);
        // The retry reuses the last page number and shows the wheel until showCoupons answers.
        presenter.refresh(this,currentPage);
        progressWheel.setVisibility(View.VISIBLE);
        ticketList.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        // The guard stops a second request while one is pending. The flag is cleared again in
        // showCoupons.
        if (!hasMoreData) {
            hasMoreData = true;
            presenter.refresh(this,currentPage);
        }
    }

    @Override
    public boolean isLoading() {
        return hasMoreData;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Always false, so paging ends only through setHasMoreDataToLoad and isLoading.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadMoreHelper.unbind();
        loadMoreHelper = null;
    }
}
