/*
 * A Dialog built with a given theme resource and nothing more.
 */
package com.branovik.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类：以给定主题创建。
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
