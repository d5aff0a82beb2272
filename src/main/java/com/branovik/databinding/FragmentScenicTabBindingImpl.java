/*
 * Concrete scenic-tab binding: the parent constructor finds every view, and then this class calls
 * bindRoot on the same root.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentScenicTabBindingImpl extends FragmentScenicTabBinding {
    public FragmentScenicTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
