/*
 * Popup window around a ProvincePicker with submit and cancel buttons taken from the supplied
 * content view. setProvinceSelectListener stores the listener and wires both buttons, so it must
 * run before the popup is used; submit reports the picker's current selection, and either button
 * dismisses the popup.
 */
package com.zentaria.app.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.zentaria.app.R;

public class ProvincePickerPopup extends PopupWindow implements View.OnClickListener {
    private ProvinceSelectListener listener;
    private View contentView;
    private ProvincePicker provincePicker;

    public ProvincePickerPopup(View contentView, int width, int height, boolean focusAble) {
        super(contentView, width, height, focusAble);
        this.contentView = contentView;
        Bitmap bmp = null;
        // A background is set even with no bitmap, because on older Android releases PopupWindow
        // only closes on outside touches when it has a background.
        setBackgroundDrawable(new BitmapDrawable(contentView.getResources(), bmp));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);
    }

    public void setProvinceSelectListener(ProvinceSelectListener listener) {
        this.listener = listener;
        View btnSubmit = contentView.findViewById(R.id.txt_submit);
        View btnCancel = contentView.findViewById(R.id.txt_cancel);
        provincePicker = (ProvincePicker) contentView.findViewById(R.id.province_picker);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        this.update();
        super.showAtLocation(parent, gravity, x, y);
        this.update();
    }

    public interface ProvinceSelectListener {
        void onProvinceSelected(String province);
    }

    @Override
    public void onClick(View view) {
        // The buttons are wired only in setProvinceSelectListener, so the listener is already set
        // when this runs; cancel skips the callback.
        if (view.getId() == R.id.txt_submit) {
            listener.onProvinceSelected(provincePicker.getSelect());
        }
        dismiss();
    }
}
