/*
 * FrameLayout that draws its background and children through an offscreen layer with a
 * zero-saturation color filter, so everything inside appears in grayscale. BaseActivity installs
 * it as the window content frame when the gray theme is on.
 */
package com.branovik.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 *
 * 整个页面布局变成灰色,只有最外层的layout生效
 */
public class GrayFrameLayout extends FrameLayout {
    private Paint paint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);//这里将饱和度设置成0也就是表示灰色
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // dispatchDraw wraps the children; the draw override below wraps the layout's own
        // background and foreground.
        canvas.saveLayer(null, this.paint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(null, this.paint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
