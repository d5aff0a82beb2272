/*
 * Binding without view fields: the constructor only passes root to BindingBase and then calls
 * bindRoot to tag it.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BottomSheetNavigationBindingImpl extends BindingBase {
    public BottomSheetNavigationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
