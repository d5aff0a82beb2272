/*
 * Shows satellites on a polar sky chart. onDraw paints the fixed grid of three rings and a cross.
 * setSatellites throws away the previous dots and adds one centred TextView for each satellite in
 * the status, moving each one out from the centre by its angles. The dots are child views and the
 * grid is this view's own drawing, so the grid is drawn underneath them.
 */
package com.branovik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * GPS雷达：the sky seen from above, north up, horizon at the rim, zenith in the middle. Each
 * satellite is a dot with its number at its azimuth and elevation, green when used in the fix.
 */
public class RadarView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout normally skips its own onDraw, so without this call the grid would never
        // appear.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(76, 175, 80));
    }

    public void setSatellites(GnssStatus status) {
        // Each status replaces the last one completely, so satellites that drop out disappear.
        removeAllViews();
        int dot = (int) (20 * getResources().getDisplayMetrics().density);
        // One dot is taken off the size, so the centre of a dot on the horizon still lets the
        // whole dot fit. The radius comes from the current width and height.
        float radius = (Math.min(getWidth(), getHeight()) - dot) / 2f;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            TextView sat = new TextView(getContext());
            sat.setText(String.valueOf(status.getSvid(i)));
            sat.setTextSize(9);
            sat.setTextColor(Color.WHITE);
            sat.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(status.usedInFix(i) ? Color.rgb(67, 160, 71) : Color.GRAY);
            sat.setBackground(bg);
            // A satellite at elevation 90° sits at the centre, one at 0° sits on the rim, and one
            // at 45° sits halfway out.
            double r = (90 - status.getElevationDegrees(i)) / 90 * radius;
            double az = Math.toRadians(status.getAzimuthDegrees(i));
            sat.setTranslationX((float) (r * Math.sin(az)));
            // Screen y grows downward, so the cosine is negated. Azimuth 0° (north) points
            // straight up, and 90° (east) points right.
            sat.setTranslationY((float) (-r * Math.cos(az)));
            addView(sat, new LayoutParams(dot, dot, Gravity.CENTER));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 2;
        // The rings are at a third, two thirds and all of the radius, so each ring is 30° of
        // elevation.
        for (int i = 1; i <= 3; i++) canvas.drawCircle(cx, cy, r * i / 3, paint);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.drawLine(cx, cy - r, cx, cy + r, paint);
    }
}
