/*
 * Draws a gauge whose fill and centre text both come from value. setData formats the value into
 * the content description, and onDraw then draws that same string, so the text shown and the text
 * announced always match. setup changes the scale and the decimal count and reformats the current
 * value straight away.
 */
package com.branovik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 仪表盘：a 270° arc from 0 to max, filled up to the value, with the value written in the middle
 * to the given number of decimals (also its content description).
 */
public class DashboardView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The scale is 100 until setup sets another.
     */
    private int max = 100;
    private int decimals;
    private float value;

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // onDraw draws the content description text, so it is set here before the first draw can
        // happen.
        setData(0);
    }

    public void setup(int max, int decimals) {
        this.max = max;
        this.decimals = decimals;
        // The stored value is reformatted, so a change to decimals shows without new data
        // arriving.
        setData(value);
    }

    public void setData(float value) {
        this.value = value;
        // With 1 decimal, 42.36 is shown as "42.4".
        setContentDescription(String.format("%." + decimals + "f", value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 12-px inset keeps the 20-px arc stroke, which sticks out 10 px past the radius,
        // inside the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 12;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20);
        paint.setColor(Color.LTGRAY);
        // Canvas angles run clockwise from 3 o'clock, so the track starts at lower left (135°) and
        // ends at lower right.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(30, 136, 229));
        // The fill fraction is clamped to 0 to 1. Value 50 with max 100 sweeps 135°, and values
        // out of range stop at an empty or full arc.
        canvas.drawArc(oval, 135, 270 * Math.max(0, Math.min(1, value / max)), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(33, 33, 33));
        paint.setTextSize(r / 3);
        canvas.drawText(getContentDescription().toString(), cx, cy + r / 8, paint);
    }
}
