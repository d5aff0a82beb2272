/*
 * Draws a compass dial: an outer ring, ticks every 10°, and the letters N, E, S and W, with N at
 * the top in red. Heading updates rotate the whole view instead of redrawing it. The lock flag
 * makes setDegree ignore updates, so the dial keeps its last angle.
 */
package com.branovik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指南针表盘：the dial turns against the heading so that its N points north; locked, it holds still.
 */
public class CompassView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lock;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDegree(float degree) {
        // Turning the view by the negative heading keeps N toward north. Facing 90° (east) rotates
        // it -90°, which moves N to the left side.
        if (!lock) setRotation(-degree);
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isLock() {
        return lock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is pulled in by 4 so the 4-px ring stroke, centred on the circle, is not
        // clipped at the edge.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 4;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        for (int d = 0; d < 360; d += 10) {
            canvas.save();
            canvas.rotate(d, cx, cy);
            // Each tick is drawn at the top and turned into place by the rotation. Multiples of
            // 30° get length r/8 and the others r/16.
            canvas.drawLine(cx, cy - r, cx, cy - r + (d % 30 == 0 ? r / 8 : r / 16), paint);
            // Restoring after each rotation keeps the rotations from adding up across the loop.
            canvas.restore();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 5);
        String[] names = {"N", "E", "S", "W"};
        for (int i = 0; i < 4; i++) {
            canvas.save();
            canvas.rotate(i * 90, cx, cy);
            paint.setColor(i == 0 ? Color.RED : Color.WHITE);
            canvas.drawText(names[i], cx, cy - r * 0.6f, paint);
            canvas.restore();
        }
    }
}
