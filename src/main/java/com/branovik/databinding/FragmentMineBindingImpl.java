/*
 * Concrete binding: the superclass constructor finds the views first, then bindRoot tags root and
 * requests an empty rebind.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMineBindingImpl extends FragmentMineBinding {
    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
