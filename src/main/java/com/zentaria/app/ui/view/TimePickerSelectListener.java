package com.zentaria.app.ui.view;

/**
 * Passes the picked timestamp, text and mode on to the bottom view's showConfirmPark.
 */
final class TimePickerSelectListener implements TimePickerPopup.TimeSelectListener {
    private final HomeMapBottomView view;

    private TimePickerSelectListener(HomeMapBottomView view) {
        this.view = view;
    }

    public static TimePickerPopup.TimeSelectListener create(HomeMapBottomView view) {
        return new TimePickerSelectListener(view);
    }

    @Override
    public void onTimeSelected(long timestamp, String timeString, int selectionMode) {
        view.showConfirmPark(timestamp, timeString, selectionMode);
    }
}
