package com.branovik.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 水平仪：a bubble in a round vial. The bubble moves toward the raised side, sideways by the roll
 * and up or down by the pitch; 90° puts it at the rim, 0° and 0° in the middle.
 */
public class GradienterView extends FrameLayout {
    private final View bubble;

    public GradienterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(oval(Color.rgb(200, 230, 201)));
        bubble = new View(context);
        bubble.setBackground(oval(Color.rgb(67, 160, 71)));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(bubble, new LayoutParams(size, size, Gravity.CENTER));
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    public void setAngles(float roll, float pitch) {
        float reach = (Math.min(getWidth(), getHeight()) - bubble.getWidth()) / 2f;
        bubble.setTranslationX(Math.max(-90, Math.min(90, roll)) / 90 * reach);
        bubble.setTranslationY(Math.max(-90, Math.min(90, pitch)) / 90 * reach);
    }
}
