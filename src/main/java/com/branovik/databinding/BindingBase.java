package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base of the hand-written bindings (the build has no data-binding compiler). The layouts
 * declare no variables, so there is nothing to rebind: a binding only holds the views it finds.
 */
public abstract class BindingBase extends ViewDataBinding {
    protected BindingBase(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /** Marks root as bound, as generated bindings do once their views are found. */
    protected void bindRoot(View root) {
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
