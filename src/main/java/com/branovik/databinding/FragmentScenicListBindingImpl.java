/*
 * Concrete binding: the superclass constructor finds the views first, then bindRoot tags root and
 * requests a rebind that sets nothing.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentScenicListBindingImpl extends FragmentScenicListBinding {
    public FragmentScenicListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
