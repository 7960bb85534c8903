/*
 * Draws a gray full ring, then a white arc over it from the top, clockwise, sweeping progress
 * times 3.6 degrees, with the percentage as text in the middle. Each setter stores its value and
 * requests a redraw.
 */
package com.zentaria.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Ring that fills with a picture's load progress, the percentage in its middle.
 */
public class RoundProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float roundWidth = 4f;
    private float textSize = 20f;
    private int progress;

    public RoundProgressView(Context context) {
        super(context);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    /** 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate, unlike the invalidate in the other setters, may be called off the UI
        // thread, so progress can come from a background load callback.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is inset by the stroke width on every side, so the stroke stays inside the
        // view.
        ring.set(roundWidth, roundWidth, getWidth() - roundWidth, getHeight() - roundWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(Color.GRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(Color.WHITE);
        // Starting at -90 degrees puts zero at twelve o'clock. For example, progress 25 sweeps 90
        // degrees, to three o'clock.
        canvas.drawArc(ring, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits half the text size below the vertical center, less 2 px, to roughly
        // center the digits. For example, height 100 and text size 20 give a baseline of 58.
        canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() + textSize) / 2f - 2, paint);
    }
}
