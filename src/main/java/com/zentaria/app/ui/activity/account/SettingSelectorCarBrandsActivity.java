/*
 * Reads the bundled brand groups from a raw JSON resource and flattens them into one list of
 * CarBrand entries, each keeping its group letter. SortListAdapter shows the list, and the section
 * bar gets the adapter to jump to a letter. The same list instance goes to the item listener, so a
 * tapped position indexes straight into it, and the picked brand name is returned as the result.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zentaria.app.R;
import com.zentaria.app.entity.CarBrand;
import com.zentaria.app.entity.CarBrands;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.ui.adapter.account.SortListAdapter;
import com.zentaria.app.ui.widgets.SectionBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Car brands grouped by first letter, with a letter bar to jump between groups; a tap returns the
 * brand name under RESULT_DATA_KEY.
 */
public class SettingSelectorCarBrandsActivity extends BaseActivity2 {
    public static final String RESULT_DATA_KEY = "com.zentaria.app.ui.activity.account.SettingSelectorCarBrandsActivity.result_data";

    ListView brandListView;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_selector_car_brands);
        super.initContentView(savedInstanceState);
        setTitle("选择品牌");
    }

    @Override
    public void initViews() {
        super.initViews();
        brandListView = (ListView) findViewById(R.id.lv_brands);
        SectionBarView sectionBar = (SectionBarView) findViewById(R.id.section_bar);
        // Built once and shared by the adapter and the click listener, so row positions and list
        // indices match.
        List<CarBrand> brands = loadBrands();
        SortListAdapter adapter = new SortListAdapter(this, brands);
        brandListView.setAdapter(adapter);
        brandListView.setOnItemClickListener(CarBrandItemClickListener.of(this, brands));
        sectionBar.setOnSectionSelectedListener(new CarBrandSectionChangeListener(this, adapter));
    }

    /**
     * The brand list ships as res/raw/car_brands.json: groups of {sortWord, brand[]}, in letter
     * order.
     */
    private List<CarBrand> loadBrands() {
        String json;
        try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.car_brands), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one string. An empty resource makes next() throw NoSuchElementException.
            json = scanner.useDelimiter("\\A").next();
        }
        List<CarBrand> brands = new ArrayList<>();
        for (CarBrands group : JSON.parseArray(json, CarBrands.class)) {
            for (String brand : group.getBrand()) {
                // One entry per brand, tagged with its group's sortWord. A group "A" with two
                // brands gives two entries, both under "A", in file order.
                brands.add(new CarBrand(brand, group.getSortWord()));
            }
        }
        return brands;
    }

    void onBrandItemClick(List list, AdapterView<?> parent, View view, int position, long id) {
        // The list is raw-typed, so the element is cast to CarBrand; only the brand name goes
        // back, not its letter.
        setResult(RESULT_OK, new Intent().putExtra(RESULT_DATA_KEY, ((CarBrand) list.get(position)).getBrand()));
        finish();
    }
}
