/*
 * Draws a 270-degree arc in the app's global color with a start angle that follows the uptime
 * clock. While visible it schedules a redraw about every 16 ms, so it spins without a separate
 * animator.
 */
package com.zentaria.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.zentaria.app.R;

/**
 * Spinning arc shown while a list loads.
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.global));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, at least 2 px. For example, a 48 px view
        // gets a 4 px stroke and its arc is inset by 4 px.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // One turn a second, redrawn while shown.
        canvas.drawArc(bounds, SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, paint);
        // The redraw loop ends once the view is not VISIBLE and restarts only when something draws
        // it again. At 500 ms past a whole second, the start angle is 180.
        if (getVisibility() == VISIBLE) postInvalidateDelayed(16);
    }
}
