/*
 * Concrete world binding: it runs the parent's view lookups and then calls bindRoot on the same
 * root.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentWorldBindingImpl extends FragmentWorldBinding {
    public FragmentWorldBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
