/*
 * Fills a single WheelView, inflated into this layout, with the strings of the provinces array and
 * starts on the first entry. getSelect reads the wheel's current text, which is the empty string
 * when the array is empty.
 */
package com.zentaria.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zentaria.app.R;
import com.zentaria.app.ui.widgets.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One-wheel picker of the province abbreviations that start a licence plate (京, 沪, 粤...).
 */
public class ProvincePicker extends LinearLayout {
    private WheelView provinceWheel;

    public ProvincePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated here rather than in the constructor, so the wheel exists only
        // once inflation of this view has finished.
        LayoutInflater.from(getContext()).inflate(R.layout.province_picker, this);
        provinceWheel = (WheelView) findViewById(R.id.wheel_view_province);
        provinceWheel.setData(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.provinces))));
        provinceWheel.setDefault(0);
    }

    public String getSelect() {
        return provinceWheel.getSelectedText();
    }
}
