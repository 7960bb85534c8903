/*
 * Lists the user's saved addresses and, depending on a flag read from the intent in initViews,
 * either lets the user add and delete them or lets the user pick one to return. Every server call
 * goes through the AddressManager presenter, which answers through the OrderView callbacks
 * showAddresses, showAddressAdded, showAddressDeleted and showStatus. Each callback updates the
 * adapter and then resets emptyText, one TextView that serves both as the empty notice and as the
 * network-error retry prompt. initViews must run before any callback, since it creates the
 * adapter, emptyText and the presenter.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentaria.app.R;
import com.zentaria.app.entity.Address;
import com.zentaria.app.login.presenter.AddressManagerImpl;
import com.zentaria.app.pay.callback.OrderView;
import com.zentaria.app.presenter.contract.AddressManager;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.ui.adapter.account.AddressAdapter;
import com.zentaria.app.ui.widgets.LoadingDialog;

import java.util.List;

/**
 * 常用地址. Opened from the settings with SUPPORT_ADD_DATA true, it adds (through the POI search)
 * and deletes (long press) addresses. Opened from the nearby search with false, a tap returns the
 * address under RESULT_DATA_KEY.
 */
public class CommonAddressActivity extends BaseActivity2 implements OrderView {
    /**
     * Key of a boolean extra; when it is absent the screen opens in pick mode, with the flag
     * false.
     */
    public static final String SUPPORT_ADD_DATA = "com.zentaria.app.ui.activity.account.CommonAddressActivity.support_add_data";
    public static final String RESULT_DATA_KEY = "com.zentaria.app.ui.activity.account.CommonAddressActivity.result_data";

    private AddressAdapter adapter;
    private AddressManager presenter;
    private TextView emptyText;
    /**
     * Copied from the intent once in initViews. True turns on the add row and long-press delete;
     * false makes a tap return the address.
     */
    private boolean supportAddData;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_common_address);
        super.initContentView(savedInstanceState);
        setTitle("常用地址");
    }

    @Override
    public void initViews() {
        super.initViews();
        supportAddData = getIntent().getBooleanExtra(SUPPORT_ADD_DATA, false);
        RecyclerView addressList = (RecyclerView) findViewById(R.id.rv_address);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        View addView = findViewById(R.id.tv_add_address);

        adapter = new AddressAdapter(this);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.setAdapter(adapter);
        adapter.setOnItemClickListener(CommonAddressItemClickListener.of(this));
        if (supportAddData) {
            adapter.setOnItemLongClickListener(CommonAddressLongClickListener.of(this));
            addView.setOnClickListener(CommonAddressClickListener.of(this));
        } else {
            // In pick mode the add row is gone, so a tap on a row is the only way to leave with a
            // result.
            addView.setVisibility(View.GONE);
        }

        // Created after the adapter and emptyText exist, because its callbacks use both.
        presenter = new AddressManagerImpl(this, this, this);
        loadAddresses();
    }

    /**
     * Called when the screen opens and again from the retry prompt set in showStatus.
     */
    private void loadAddresses() {
        // The presenter only dismisses the dialog.
        LoadingDialog.getInstance(false).show(this, R.string.please_wait);
        presenter.loadAddresses();
    }

    void onAddAddressClick(View view) {
        Navigator.startPoiSearch(this);
    }

    /**
     * Acts only in pick mode, where the tapped address is returned and the screen closes; in edit
     * mode a tap does nothing.
     */
    void onAddressItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!supportAddData) {
            // Address goes in as a Serializable extra, the same way the POI search result is read
            // back in onActivityResult.
            setResult(RESULT_OK, new Intent().putExtra(RESULT_DATA_KEY, adapter.getItem(position)));
            finish();
        }
    }

    boolean onAddressItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new MaterialDialog.Builder(this)
                .content("删除该地址？")
                .positiveColor(getResources().getColor(R.color.global))
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(CommonAddressDialogCallback.of(this, position))
                .onNegative(CommonAddressDialogSingletonCallback.getInstance())
                .show();
        // Returning true consumes the long press.
        return true;
    }

    /**
     * The address is deleted on the server; showAddressDeleted then drops the row.
     */
    void onDialogPositive(int position, MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        // The position was fixed when the dialog opened, and the item is looked up at it only now,
        // after the user confirms.
        presenter.deleteAddress(adapter.getItem(position));
    }

    /**
     * Static because it only dismisses the dialog and uses no activity state.
     */
    static void onDialogNegative(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request from anywhere else, or a cancelled search, is left to the superclass.
        if (requestCode == POISearchActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            Address address = (Address) data.getSerializableExtra(POISearchActivity.RESULT_DATA_KEY);
            // Once the server adds it, showAddressAdded shows the new row.
            presenter.addAddress(address.getAddress(), address.getAddressDetail(), address.getLat(), address.getLng());
        }
    }

    /**
     * -1: the load failed; a tap on the notice loads again.
     */
    @Override
    public void showStatus(int status) {
        // Any status other than -1 is ignored here.
        if (status == -1) {
            emptyText.setText("网络有问题，点击重试");
            emptyText.setVisibility(View.VISIBLE);
            // This retry listener stays on emptyText until showEmptyIfNone clears it after a later
            // callback.
            emptyText.setOnClickListener(view -> {
                emptyText.setVisibility(View.GONE);
                loadAddresses();
            });
        }
    }

    /**
     * The address was deleted.
     */
    @Override
    public void showAddressDeleted(Address address) {
        // The row is found with indexOf, so by equals on the Address the presenter hands back
        // rather than by the dialog's position.
        adapter.removeItem(adapter.getItems().indexOf(address));
        showEmptyIfNone();
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        adapter.replaceItems(addresses);
        showEmptyIfNone();
    }

    /**
     * The address was added, with the id the server gave it.
     */
    @Override
    public void showAddressAdded(Address address) {
        adapter.addItem(address);
        showEmptyIfNone();
    }

    /**
     * Because emptyText doubles as the retry prompt, this drops the retry listener and restores
     * the empty text before it sets visibility: shown at 0 items, hidden otherwise.
     */
    private void showEmptyIfNone() {
        emptyText.setOnClickListener(null);
        emptyText.setText("暂无常用地址");
        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
