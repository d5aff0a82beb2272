/*
 * Holds one WebView found by id in the constructor; the element under that id must be a WebView or
 * the assignment throws.
 */
package com.branovik.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivityScenicWebviewBinding extends BindingBase {
    public final WebView webView;

    protected ActivityScenicWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        webView = root.findViewById(R.id.webView);
    }
}
