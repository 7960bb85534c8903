/*
 * Popup window around a TimePicker with submit and cancel buttons. setTimeSelectListener looks up
 * the picker and wires the buttons, so it must run before setType, which then runs the picker's
 * setup. Submit reports the picker's timestamp, display text and mode to the listener, and either
 * button dismisses the popup.
 */
package com.zentaria.app.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.zentaria.app.R;

public class TimePickerPopup extends PopupWindow implements View.OnClickListener {
    private TimeSelectListener listener;
    private View contentView;
    private TimePicker timePicker;

    public TimePickerPopup(View contentView, int width, int height, boolean focusAble) {
        super(contentView, width, height, focusAble);
        this.contentView = contentView;
        Bitmap bmp = null;
        // A background is set even with no bitmap, because on older Android releases PopupWindow
        // only closes on outside touches when it has a background.
        setBackgroundDrawable(new BitmapDrawable(contentView.getResources(), bmp));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);
    }

    public void setTimeSelectListener(TimeSelectListener listener) {
        this.listener = listener;
        View btnSubmit = contentView.findViewById(R.id.txt_submit);
        View btnCancel = contentView.findViewById(R.id.txt_cancel);
        timePicker = (TimePicker) contentView.findViewById(R.id.timepicker);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Passes the mode to the picker's setup; timePicker stays null until setTimeSelectListener has
     * run.
     */
    public void setType(int type) {
        timePicker.setup(0, type);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        this.update();
        super.showAtLocation(parent, gravity, x, y);
        this.update();
    }

    public interface TimeSelectListener {
        void onTimeSelected(long timestamp, String timeString, int selectionMode);
    }

    @Override
    public void onClick(View view) {
        // Cancel skips the callback; on submit all three values are read from the picker before
        // dismiss.
        if (view.getId() == R.id.txt_submit) {
            listener.onTimeSelected(timePicker.getTimeStamp(), timePicker.getTimeString(), timePicker.getSelectionMode());
        }
        dismiss();
    }
}
