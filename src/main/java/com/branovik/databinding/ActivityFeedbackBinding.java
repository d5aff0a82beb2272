/*
 * Finds a container, a commit view and a text input by id when constructed, and the final fields
 * stay fixed to those lookups. btCommit is a plain View, so only View methods such as click
 * listeners apply without a cast.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivityFeedbackBinding extends BindingBase {
    public final LinearLayout adContainer;
    public final View btCommit;
    public final EditText etFeedback;

    protected ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        adContainer = root.findViewById(R.id.adContainer);
        btCommit = root.findViewById(R.id.btCommit);
        etFeedback = root.findViewById(R.id.etFeedback);
    }
}
