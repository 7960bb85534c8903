/*
 * Holds a copied list of strings and two indices: selected, the row settled on, and showing, the
 * row under the middle during a drag. The drag distance builds up in offset, which onDraw adds to
 * every row's position and which maps to showing in whole rows. On release, selected takes
 * showing, offset returns to zero and the listener hears onSelected. Setting data or a default
 * index resets offset and both indices without calling the listener.
 */
package com.zentaria.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zentaria.app.R;

import java.util.ArrayList;

/**
 * Vertical list of texts with the selected one in the middle row. Dragging moves the list; on
 * release it settles on the nearest row and reports it.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        /** The list settled on a row. */
        void onSelected(int index, String text);

        /** The middle row changed while dragging. */
        void onSelecting(int index, String text);
    }

    private static final int VISIBLE_ROWS = 5;

    private final ArrayList<String> data = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener listener;
    private int selected;
    private int showing;
    private float offset, lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<String> list) {
        data.clear();
        data.addAll(list);
        // Any previous selection is dropped, so a new list always starts at its first row.
        selected = showing = 0;
        offset = 0;
        invalidate();
    }

    public void refreshData(ArrayList<String> list) {
        setData(list);
    }

    /** Selects a row without reporting it; an index outside the list is ignored. */
    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = showing = index;
            offset = 0;
            invalidate();
        }
    }

    public int getSelected() {
        return selected;
    }

    public int getListSize() {
        return data.size();
    }

    public String getSelectedText() {
        // An empty list yields the empty string instead of an index error.
        return data.isEmpty() ? "" : data.get(selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // Five rows fill the height, so 250 px gives 50 px rows. The max with 1 keeps the height
        // nonzero before layout, so divisions by the row height stay finite.
        return Math.max(1, getHeight()) / (float) VISIBLE_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows nothing can be selected, so touches are left to other views.
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The list can be dragged until its first or last row sits in the middle.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // For example, with 10 rows, selected 3 and 50 px rows, offset stays between -300
                // and 150, the spans that bring row 9 or row 0 to the middle.
                offset = Math.max(-(data.size() - 1 - selected) * rowHeight(),
                        Math.min(selected * rowHeight(), offset));
                // Dragging down (a positive offset) reveals earlier rows: offset 100 with 50 px
                // rows gives 3 - 2 = 1.
                int now = selected - Math.round(offset / rowHeight());
                if (now != showing) {
                    showing = now;
                    if (listener != null) listener.onSelecting(now, data.get(now));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = showing;
                offset = 0;
                invalidate();
                // Reported on every release, even when the row did not change.
                if (listener != null) listener.onSelected(selected, data.get(selected));
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        // This is the y of row 0's center: the view's middle, shifted by the drag, less selected
        // rows, so the selected row lands in the middle when offset is 0.
        float middle = getHeight() / 2f + offset - selected * row;
        paint.setTextSize(row * 0.5f);
        for (int i = 0; i < data.size(); i++) {
            float y = middle + i * row;
            // Rows more than one row height beyond the top or bottom are not drawn.
            if (y < -row || y > getHeight() + row) continue;
            paint.setColor(getResources().getColor(i == showing ? R.color.global : R.color.text_gray));
            // The text is half a row tall, and moving the baseline down 0.18 of a row roughly
            // centers it on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y + row * 0.18f, paint);
        }
    }
}
