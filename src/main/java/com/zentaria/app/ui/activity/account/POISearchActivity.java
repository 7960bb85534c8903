/*
 * Keyword POI search screen that returns the tapped result as the activity result under
 * RESULT_DATA_KEY. Searches start from debounced typing or from the keyboard search key, and
 * Paginate loads further pages through onLoadMore. lastKeyword stops a repeat request for
 * unchanged text. query marks the latest request, so replies to older requests do not change the
 * list. pageIndex and hasMoreData are shared between search, onPoiSearched and the Paginate
 * callbacks, and hasMoreData serves as the loading flag.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zentaria.app.R;
import com.zentaria.app.entity.Address;
import com.zentaria.app.ui.activity.base.BaseActivity;
import com.zentaria.app.ui.adapter.account.AddressDetailAdapter;
import com.zentaria.app.ui.widgets.ClearEditText;
import com.zentaria.app.ui.widgets.DividerDecoration;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.KeyboardUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class POISearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener,
        Paginate.Callbacks {
    public static final int REQUEST_CODE = 201;
    public static final String RESULT_DATA_KEY = "com.zentaria.app.ui.activity.account.POISearchActivity.data";

    private final String categories = "餐饮|购物|生活|体育|医疗|住宿|风景|商务|科教|影院|酒店";
    // 页码
    private int pageIndex = 0;
    /**
     * Returned by isLoading. search sets it, and only a full page of 20 entries clears it, which
     * lets Paginate call onLoadMore.
     */
    private boolean hasMoreData = true;
    //判断上一次输入是否相同
    private String lastKeyword = "";

    private AddressDetailAdapter adapter;
    // 加载更多
    private Paginate loadMoreHelper;

    private PoiSearch poiSearch;
    /**
     * The latest request. Replies are used only when their query equals it, and onDestroy sets it
     * to null.
     */
    private PoiSearch.Query query;

    @Bind(R.id.edit_content)
    ClearEditText editContent;
    @Bind(R.id.rv_data)
    RecyclerView rvData;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.poisearch);
    }

    @Override
    public void initViews() {
        adapter = new AddressDetailAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        rvData.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(adapter);
        rvData.setOnTouchListener(this::onListTouch);
        // Text changes reach onTextChanged only after 150 ms without typing. observeOn returns
        // them to the main thread, since RxJava's debounce emits on its own scheduler. RxBinding
        // also emits the current text on subscribe.
        RxTextView.textChanges(editContent).debounce(150, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.immediate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTextChanged,
                        POISearchActivity::logError);
        editContent.setOnEditorActionListener(this::onSearchAction);
        // No loading list item is added here, unlike the nearby screen.
        loadMoreHelper = Paginate.with(rvData, this)
                .setLoadingTriggerThreshold(2)
                .setLoadingListItemCreator(new DividerDecoration())
                .build();
        loadMoreHelper.setHasMoreDataToLoad(false);
    }

    // 点击列表项
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getItem(position) != null) {
            Intent data = new Intent();
            data.putExtra(RESULT_DATA_KEY, adapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
            // A fade transition runs as the screen closes, and the keyboard is hidden.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            KeyboardUtils.hide(this);
        }
    }

    // 列表滑动
    private boolean onListTouch(View v, MotionEvent event) {
        KeyboardUtils.hide(this);
        return false;
    }

    // 过滤关键字
    private void onTextChanged(CharSequence s) {
        // Clearing the box empties the list and stops paging. Resetting lastKeyword means typing
        // the same word again searches again.
        if (TextUtils.isEmpty(s)) {
            adapter.clearItems();
            loadMoreHelper.setHasMoreDataToLoad(false);
            lastKeyword = "";
        } else {
            if (!lastKeyword.equals(s.toString())) { //不相同再搜索
                search(s.toString(), true);
            }
        }
    }

    private static void logError(Throwable throwable){
        throwable.printStackTrace();
    }

    // 回车搜素
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Returns false for empty text or text equal to lastKeyword, for example when typing
            // has already searched it, so the editor handles the key itself.
            if (!TextUtils.isEmpty(v.getText()) && !lastKeyword.equals(v.getText().toString())) {
                search(v.getText().toString(), true);
                KeyboardUtils.hide(this);
                return true;
            } else {
                return false;
            }
        }
        // Every other editor action is treated as consumed.
        return true;
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        setResult(RESULT_CANCELED);
        //结果码为0，表明未选择任何数据。
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        KeyboardUtils.hide(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fade transition is applied on every resume.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 搜索
    private void search(String keyword, boolean clear) {
        // Set before the request is sent, so the same text is skipped afterwards even if the
        // request fails.
        lastKeyword = keyword;
        hasMoreData = true;
        if (clear) {
            pageIndex = 0;
        }
        query = new PoiSearch.Query(keyword, categories,
                AppPrefs.getInstance().getLocationCityCode());
        // No bound or city limit is set, so only the keyword, the categories and the city code
        // shape the results.
        query.setPageSize(20);
        query.setPageNum(pageIndex);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errCode) {
        if (errCode == 0 && poiResult != null
                && poiResult.getQuery() != null && poiResult.getPois() != null
                && poiResult.getQuery().equals(query)) {
            // 搜索POI的结果
            if (poiResult.getPageCount() == 0) {
                loadMoreHelper.setHasMoreDataToLoad(false);
            } else {
                List<Address> addresses = new ArrayList<>();
                List<com.amap.api.services.core.PoiItem> poiItems = poiResult.getPois();
                // Paging is switched on before the checks below. A short page or an empty text box
                // switches it off again.
                loadMoreHelper.setHasMoreDataToLoad(true);
                for (com.amap.api.services.core.PoiItem poiItem : poiItems) {
                    addresses.add(new Address(poiItem.getTitle(),
                            poiItem.getSnippet(), poiItem.getLatLonPoint().getLatitude(),
                            poiItem.getLatLonPoint().getLongitude()));
                }
                Log.i("poi-search",addresses.toString());
                // If the box was emptied while the request was pending, the reply is discarded and
                // the list cleared.
                if (TextUtils.isEmpty(editContent.getText().toString())){
                    adapter.clearItems();
                    loadMoreHelper.setHasMoreDataToLoad(false);
                }else {
                    if (pageIndex == 0) {
                        adapter.setItems(addresses);
                    } else {
                        adapter.appendItems(addresses);
                    }
                    pageIndex++;
                    // For example, 12 results end paging with hasMoreData left true. Exactly 20
                    // results clear it so the next page can be requested.
                    if (addresses.size() < 20) {
                        loadMoreHelper.setHasMoreDataToLoad(false);
                        hasMoreData = true;
                    } else {
                        hasMoreData = false;
                    }
                }
            }
        } else if (query != null && (poiResult == null || query.equals(poiResult.getQuery()))) {
            // An error for the current query; a reply to an earlier one, or one after onDestroy,
            // is dropped.
            loadMoreHelper.setHasMoreDataToLoad(false);
            hasMoreData = true;
        }
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Always false, so the end of paging is signalled with setHasMoreDataToLoad and isLoading.
        return false;
    }

    @Override
    public void onLoadMore() {
        // Searches the current text without clearing, which requests page pageIndex.
        search(editContent.getText().toString(), false);
    }

    @Override
    public boolean isLoading() {
        return hasMoreData;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        poiSearch = null;
        // With query set to null, every later reply fails both checks in onPoiSearched and is
        // ignored.
        query = null;
        if (loadMoreHelper != null) {
            loadMoreHelper.unbind();
        }
        loadMoreHelper = null;
    }

}
