/*
 * When the day wheel settles, rebuilds the hour column for that day and then the minute column,
 * moving both back to their first entry.
 */
package com.zentaria.app.ui.view;

import com.zentaria.app.ui.widgets.WheelView;

class DayWheelSelectListener implements WheelView.OnSelectListener {
    final TimePicker picker;

    DayWheelSelectListener(TimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int index, String text) {
        picker.hourWheel.refreshData(picker.getHourOptions(index));
        picker.hourWheel.setDefault(0);
        // Runs after the hour reset, so the minutes are computed for the hour now selected rather
        // than the one chosen before.
        picker.minuteWheel.refreshData(TimePicker.minuteOptionsOf(picker, picker.dayWheel.getSelected(), picker.hourWheel.getSelected()));
        picker.minuteWheel.setDefault(0);
    }

    @Override
    public void onSelecting(int index, String text) {
    }
}
