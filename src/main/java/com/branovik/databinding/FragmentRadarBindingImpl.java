/*
 * Holds no view fields; the constructor passes root to BindingBase and then marks it bound through
 * bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentRadarBindingImpl extends BindingBase {
    public FragmentRadarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
