/*
 * Concrete binding: the superclass constructor finds the map views, then bindRoot tags root and
 * requests an empty rebind.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMapBindingImpl extends FragmentMapBinding {
    public FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
