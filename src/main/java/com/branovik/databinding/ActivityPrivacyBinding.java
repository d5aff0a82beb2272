/*
 * Holds one text view looked up by id from the root when constructed; a missing id leaves the
 * final field null.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivityPrivacyBinding extends BindingBase {
    public final TextView tvContent;

    protected ActivityPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvContent = root.findViewById(R.id.tvContent);
    }
}
