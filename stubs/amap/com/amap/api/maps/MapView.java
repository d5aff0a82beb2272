/*
 * Stand-in for AMap's MapView (a renderer, not rebuilt): a plain background in the map type's
 * colour; it hands taps to its AMap and tells it when it is first laid out.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Draws no map, only a background colour per map type. Unlike AMap's MapView, its lifecycle calls
 * do nothing except onDestroy, which stops my-location updates.
 */
public class MapView extends FrameLayout {
    private final AMap map;
    private boolean laidOut;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        showMapType(AMap.MAP_TYPE_NORMAL);
    }

    public AMap getMap() {
        return map;
    }

    void showMapType(int type) {
        setBackgroundColor(type == AMap.MAP_TYPE_SATELLITE ? Color.rgb(46, 74, 52)
                : type == AMap.MAP_TYPE_NIGHT ? Color.rgb(28, 36, 56) : Color.rgb(236, 232, 220));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            post(map::onLoaded);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.release();
    }
}
