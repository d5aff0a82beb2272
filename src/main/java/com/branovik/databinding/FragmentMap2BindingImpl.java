/*
 * Reuses FragmentMapBinding's view lookups on this root, then calls bindRoot; any id the root
 * lacks leaves that field null.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMap2BindingImpl extends FragmentMapBinding {
    public FragmentMap2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
