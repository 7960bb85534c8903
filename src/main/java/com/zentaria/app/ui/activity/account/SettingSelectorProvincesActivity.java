/*
 * Shows the string array R.array.provinces in a one-line list and finishes with the tapped string
 * as the result.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zentaria.app.R;
import com.zentaria.app.ui.activity.base.BaseActivity2;

/**
 * Lists the licence-plate province abbreviations; a tap returns the chosen one under
 * RESULT_DATA_KEY.
 */
public class SettingSelectorProvincesActivity extends BaseActivity2 {
    public static final String RESULT_DATA_KEY = "com.zentaria.app.ui.activity.account.SettingSelectorProvincesActivity.result_data";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_selector_provinces);
        super.initContentView(savedInstanceState);
        setTitle("选择省份");
    }

    @Override
    public void initViews() {
        super.initViews();
        ListView provinceListView = (ListView) findViewById(R.id.lv_provinces);
        // The array is used as it stands, so the list order is the order in the resource.
        provinceListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.provinces)));
        provinceListView.setOnItemClickListener(ProvinceItemClickListener.of(this));
    }

    void onProvinceItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back through parent's adapter, so the result is exactly the array entry
        // at that position.
        setResult(RESULT_OK, new Intent().putExtra(RESULT_DATA_KEY, (String) parent.getItemAtPosition(position)));
        finish();
    }
}
