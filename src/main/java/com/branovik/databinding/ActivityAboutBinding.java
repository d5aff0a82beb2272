/*
 * Holds two text views looked up by id in the root at construction; findViewById gives null for an
 * id the inflated layout lacks, and the final fields keep it.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivityAboutBinding extends BindingBase {
    public final TextView tvAppName;
    public final TextView tvVersion;

    protected ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvAppName = root.findViewById(R.id.tvAppName);
        tvVersion = root.findViewById(R.id.tvVersion);
    }
}
