package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrivacyBindingImpl extends BindingBase {
    public ActivityPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
