/*
 * An edit text that reports every gain and loss of focus to one optional listener. It is called
 * from the focus-change hook instead of the standard setter, so a listener set with
 * setOnFocusChangeListener still works alongside it.
 */
package com.branovik.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：焦点变化通知 FocusChangeListener。
 */
public class XEditText extends AppCompatEditText {
    private FocusChangeListener focusChangeListener;

    public interface FocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnXFocusChangeListener(FocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // super runs first, so the view's focus state is already updated when the listener is
        // called.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focusChangeListener != null) focusChangeListener.onFocusChange(this, focused);
    }
}
