/*
 * When the hour wheel settles, rebuilds the minute column for the current day and hour selections
 * and moves it to its first entry; the in-progress onSelecting callback is ignored.
 */
package com.zentaria.app.ui.view;

import com.zentaria.app.ui.widgets.WheelView;

class HourWheelSelectListener implements WheelView.OnSelectListener {
    final TimePicker picker;

    HourWheelSelectListener(TimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int index, String text) {
        picker.minuteWheel.refreshData(TimePicker.minuteOptionsOf(picker, picker.dayWheel.getSelected(), picker.hourWheel.getSelected()));
        picker.minuteWheel.setDefault(0);
    }

    @Override
    public void onSelecting(int index, String text) {
    }

}
