/*
 * Finds the share button by id in the root and keeps it as a plain View, which is null when the
 * layout lacks that id.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivityShareBinding extends BindingBase {
    public final View btnShare;

    protected ActivityShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnShare = root.findViewById(R.id.btnShare);
    }
}
