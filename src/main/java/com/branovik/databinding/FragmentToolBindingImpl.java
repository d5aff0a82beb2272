/*
 * Concrete tool binding: after the parent constructor has assigned every card field, it calls
 * bindRoot on the same root.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentToolBindingImpl extends FragmentToolBinding {
    public FragmentToolBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
