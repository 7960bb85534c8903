/*
 * Lets the user pick an address near a location passed in the intent and returns it as the
 * activity result under RESULT_DATA_KEY. initViews starts an empty-keyword search within a 50 km
 * bound, and the keyboard search action reruns search with the typed keyword. onPoiSearched fills
 * the adapter, putting up to two stored addresses first on page one, and Paginate asks for later
 * pages through onLoadMore. pageIndex, query and hasMoreData are shared between search, the reply
 * callback and the Paginate callbacks. Addresses picked on the screens this one opens arrive in
 * onActivityResult and are passed back the same way.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zentaria.app.R;
import com.zentaria.app.db.dao.impl.AddressDaoImpl;
import com.zentaria.app.entity.Address;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.base.BaseActivity;
import com.zentaria.app.ui.adapter.account.AddressSearchAdapter;
import com.zentaria.app.ui.widgets.ClearEditText;
import com.zentaria.app.ui.widgets.DividerDecoration;
import com.zentaria.app.ui.widgets.ProgressWheel;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.KeyboardUtils;
import com.paginate.Paginate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * POI搜索
 */
public class NearbySearchActivity extends BaseActivity
        implements PoiSearch.OnPoiSearchListener, Paginate.Callbacks {
    public static final int REQUEST_CODE = 199;
    public static final String RESULT_DATA_KEY = "com.zentaria.app.ui.activity.account.SearchActivity.result_data";
    public static final String EXTRA_DATA_KEY = "com.zentaria.app.ui.activity.account.SearchActivity.extra_data";

    /**
     * Pipe-separated category list passed as the type argument of every query built in search.
     */
    private final String categories = "餐饮|购物|生活|体育|医疗|住宿|风景|商务|科教|影院|酒店";

    private AddressSearchAdapter adapter;

    // 加载更多
    private Paginate loadMoreHelper;
    // 页码
    private int pageIndex = 0;
    /**
     * Returned by isLoading. search sets it true, and only a reply with a full page of 20 entries
     * sets it false. So Paginate calls onLoadMore only after a full page has arrived.
     */
    private boolean hasMoreData = true;

    @Bind(R.id.edit_content)
    ClearEditText editContent;
    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;

    // POI搜索
    private PoiSearch poiSearch;
    /**
     * Read from EXTRA_DATA_KEY in initViews. When it is null, search sends no request at all.
     */
    private LatLonPoint location;
    /**
     * The latest request. onPoiSearched fills the list only from replies whose query equals it,
     * and onDestroy sets it to null.
     */
    private PoiSearch.Query query;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.poisearch);
    }

    @Override
    public void initViews() {
        location = getIntent().getParcelableExtra(EXTRA_DATA_KEY);
        adapter = new AddressSearchAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        rvData.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(adapter);
        // With a trigger threshold of 2, Paginate asks for more once the list is scrolled to
        // within two items of its end.
        loadMoreHelper = Paginate.with(rvData, this)
                .setLoadingTriggerThreshold(2)
                .setLoadingListItemCreator(new DividerDecoration())
                .addLoadingListItem(true)
                .build();
        // Paging starts off and is switched on only by a reply that brings a full page.
        loadMoreHelper.setHasMoreDataToLoad(false);
        rvData.setOnTouchListener(this::onListTouch);
        editContent.setOnEditorActionListener(this::onSearchAction);
        editContent.setOnClickListener(this::onSearchBoxClick);
        // 首次进入展示附近的地址
        search("", true);
        // The request is asynchronous, and onPoiSearched hides the wheel again on every reply it
        // handles.
        progressWheel.setVisibility(View.VISIBLE);
    }

    // 点击列表项
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getItem(position) != null) {
            Intent data = new Intent();
            data.putExtra(RESULT_DATA_KEY, adapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    // 列表滑动
    private boolean onListTouch(View v, MotionEvent event) {
        KeyboardUtils.hide(this);
        // Returning false lets the RecyclerView still handle the touch and scroll, so touching the
        // list only hides the keyboard.
        return false;
    }

    // 回车搜素
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Every other editor action returns true and is treated
        // as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(v.getText())) {
                search(v.getText().toString(), true);
                KeyboardUtils.hide(this);
            } else {
                // With empty text the search key starts nothing and returns false, so the editor's
                // default handling runs.
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        // No result is set, so the caller gets Android's default RESULT_CANCELED.
        finish();
    }

    // 点击搜索框
    private void onSearchBoxClick(View v) {
        // 跳转到POI搜索页
        Navigator.startPoiSearch(this);
        // Returns the list to its top when the search box is tapped.
        rvData.scrollToPosition(0);
    }

    // 搜索
    private void search(String keyword, boolean clear) {
        // Every call builds a new Query and PoiSearch. With clear set, pageIndex goes back to 0 so
        // the reply replaces the list. Otherwise the next page after the last accepted reply is
        // requested.
        if (location != null) {
            hasMoreData = true;
            if (clear) {
                pageIndex = 0;
            }
            query = new PoiSearch.Query(keyword, categories,
                    AppPrefs.getInstance().getLocationCityCode());
            // Results are not limited to the city code taken from AppPrefs.
            query.setCityLimit(false);
            // The page size of 20 matches the full-page check in onPoiSearched.
            query.setPageSize(20);
            query.setPageNum(pageIndex);
            poiSearch = new PoiSearch(this, query);
            // Only an empty keyword gets a circular bound of 50000 m around location. This also
            // applies to onLoadMore while the box is empty.
            if (TextUtils.isEmpty(keyword)) {
                poiSearch.setBound(new PoiSearch.SearchBound(location, 50000));
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errCode) {
        if (query == null) { // a reply that comes after onDestroy
            return;
        }
        // The wheel is hidden for every reply, including errors and replies to older queries.
        progressWheel.setVisibility(View.GONE);
        // Any other reply, including one for an older query, reaches the else branch at the end,
        // which stops paging.
        if (errCode == 0 && poiResult != null
                && poiResult.getQuery() != null && poiResult.getPois() != null
                && poiResult.getQuery().equals(query)) {
            // 搜索POI的结果
            if (poiResult.getPageCount() == 0) {
                // No pages means the list is left as it is, and hasMoreData stays true from
                // search.
                loadMoreHelper.setHasMoreDataToLoad(false);
            } else {
                List<Address> addresses = new ArrayList<>();
                // Each POI becomes an Address built from its title, snippet, latitude and
                // longitude.
                for (com.amap.api.services.core.PoiItem poiItem : poiResult.getPois()) {
                    addresses.add(new Address(poiItem.getTitle(),
                            poiItem.getSnippet(), poiItem.getLatLonPoint().getLatitude(),
                            poiItem.getLatLonPoint().getLongitude()));
                }

                if (pageIndex == 0) {
                    // 若为第一页则显示历史地址
                    try {
                        List<com.zentaria.app.db.entity.address.Address> addrs =
                                AddressDaoImpl.getInstance().getAll();
                        // Stored addresses are inserted at positions 0 and 1, ahead of the POIs.
                        // For example, with three stored addresses only the first two are
                        // inserted.
                        if (addrs.size() >= 1) {
                            addresses.add(0, new Address(addrs.get(0).getAddress(),
                                    addrs.get(0).getAddressDetail(), addrs.get(0).getLat(),
                                    addrs.get(0).getLng()));
                            if (addrs.size() >= 2) {
                                addresses.add(1, new Address(addrs.get(1).getAddress(),
                                        addrs.get(1).getAddressDetail(), addrs.get(1).getLat(),
                                        addrs.get(1).getLng()));
                            }
                        }
                        // The three flags follow the stored count. One stored address gives (true,
                        // false, false), and three or more give (true, true, true), although at
                        // most two are inserted.
                        adapter.setFlags(addrs.size() >= 1, addrs.size() >= 2,
                                addrs.size() >= 3);
                    } catch (SQLException e) {
                        // If the stored addresses cannot be read, the POIs are still shown without
                        // them and the adapter flags are not changed.
                        e.printStackTrace();
                    }
                    adapter.setItems(addresses);
                } else {
                    adapter.appendItems(addresses);
                }
                // Advanced only after an accepted, non-empty reply, so the next onLoadMore asks
                // for the following page.
                pageIndex++;
                // On page one the count includes the inserted stored addresses. For example, 19
                // POIs plus 1 stored address make 20, so the page counts as full and paging
                // continues.
                if (addresses.size() < 20) {
                    loadMoreHelper.setHasMoreDataToLoad(false);
                    hasMoreData = true;
                } else {
                    loadMoreHelper.setHasMoreDataToLoad(true);
                    hasMoreData = false;
                }
            }
        } else {
            loadMoreHelper.setHasMoreDataToLoad(false);
            hasMoreData = true;
        }
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Always false, so paging is stopped through setHasMoreDataToLoad and isLoading instead.
        return false;
    }

    @Override
    public void onLoadMore() {
        // Searches the current text again without clearing, which requests page pageIndex.
        search(editContent.getText().toString(), false);
    }

    @Override
    public boolean isLoading() {
        return hasMoreData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK also closes this screen.
        if (resultCode == RESULT_OK) {
            Address address = null;
            // For request 303 the address is read with CommonAddressActivity's result key.
            if (requestCode == 303) {
                address = (Address)
                        intent.getSerializableExtra(CommonAddressActivity.RESULT_DATA_KEY);
                if (address != null) {
                    Intent data = new Intent();
                    data.putExtra(RESULT_DATA_KEY, address);
                    setResult(RESULT_OK, data);
                    finish();
                }
            } else if (requestCode == POISearchActivity.REQUEST_CODE) {
                address = (Address)
                        intent.getSerializableExtra(POISearchActivity.RESULT_DATA_KEY);
            }

            // Any address received from either screen is returned under this screen's
            // RESULT_DATA_KEY.
            if (address != null) {
                Intent data = new Intent();
                data.putExtra(RESULT_DATA_KEY, address);
                setResult(RESULT_OK, data);
                finish();
            }
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With query set to null, onPoiSearched returns at once for replies that arrive after
        // destruction.
        poiSearch = null;
        query = null;
        if (loadMoreHelper != null) {
            loadMoreHelper.unbind();
        }
        loadMoreHelper = null;
    }

}
