/*
 * Splits its height into 27 equal cells, one per entry of SECTIONS, draws each label centered in
 * its cell, and turns a touch's y position into a cell index. selected remembers the last reported
 * cell during a gesture, so the listener hears each letter once, and it is reset when the finger
 * lifts.
 */
package com.zentaria.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side bar of the letters A-Z and #. Touching or dragging over it reports the letter under the
 * finger, so a list can jump to that section.
 */
public class SectionBarView extends View {
    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnSectionSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;

    public SectionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp is converted to pixels with scaledDensity, so the letters follow the user's font
        // scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSectionSelectedListener(OnSectionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 540 px bar gives 20 px cells. Each baseline is placed half the text size
        // below its cell's center.
        float cell = getHeight() / (float) SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(SECTIONS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resetting lets the next touch report the same letter again.
            selected = -1;
            return true;
        }
        // The mapping is proportional: at height 540, y 100 gives 100/540*27 = 5, the letter F. y
        // 540 gives 27, which the range check skips. A finger just above the top still counts as
        // A, since the cast truncates toward zero.
        int index = (int) (event.getY() / getHeight() * SECTIONS.length);
        // Only a change of letter is reported, so dragging within one letter calls back once.
        if (index >= 0 && index < SECTIONS.length && index != selected) {
            selected = index;
            if (listener != null) {
                listener.onSectionSelected(SECTIONS[index]);
            }
        }
        // Every event is consumed, so the bar keeps receiving the moves of the gesture.
        return true;
    }

    public interface OnSectionSelectedListener {
        void onSectionSelected(String section);
    }
}
