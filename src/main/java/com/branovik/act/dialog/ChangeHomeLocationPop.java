/*
 * A small popup with a modify entry and a remove entry, shown as a drop-down under an anchor view.
 * Either entry closes the popup first and then calls the matching listener method, so both the
 * listener and the anchor have to be set before show.
 */
package com.branovik.act.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.branovik.R;

/**
 * 家/公司地址的更多操作: modify or remove, shown under the row's "更多".
 */
public class ChangeHomeLocationPop extends PopupWindow {
    private OnLocationActionListener listener;
    private View anchorView;

    public interface OnLocationActionListener {
        void onModify();

        void onRemove();
    }

    public ChangeHomeLocationPop(Context context) {
        // The final true makes the window focusable, so it takes key input such as the back key.
        super(LayoutInflater.from(context).inflate(R.layout.pop_change_home, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the popup an opaque white fill behind its content.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getContentView().findViewById(R.id.tvModify).setOnClickListener(v -> {
            dismiss();
            listener.onModify();
        });
        getContentView().findViewById(R.id.tvRemove).setOnClickListener(v -> {
            dismiss();
            listener.onRemove();
        });
    }

    public ChangeHomeLocationPop setOnLocationActionListener(OnLocationActionListener listener) {
        this.listener = listener;
        return this;
    }

    public ChangeHomeLocationPop setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public void show() {
        // Opens below the view given to setAnchorView, aligned to its left edge.
        showAsDropDown(anchorView);
    }
}
