/*
 * A reusable two-button dialog. The setters only store title, message, icon, button texts and
 * listener, and onCreate copies them into the layout when the dialog is first shown, so they have
 * to be called before show. Each button dismisses the dialog before calling the listener, which
 * may be null.
 */
package com.branovik.act.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branovik.R;

/**
 * 确认对话框：标题、内容、可选图标、确定与取消按钮。Either button closes the dialog and then
 * tells the listener.
 */
public class ConfirmDialog extends Dialog {
    private String title;
    private String message;
    /**
     * A drawable resource id. 0 means no icon.
     */
    private int icon;
    private String confirmText = "确定";
    private String cancelText = "取消";
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument picks this one, which only stores
     * the text for the layout's own tvTitle.
     */
    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // A null title hides the title view, while an empty one still shows it.
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
        ImageView ivIcon = findViewById(R.id.ivIcon);
        // Only a nonzero id makes the icon visible. Otherwise the layout's own visibility stands.
        if (icon != 0) {
            ivIcon.setImageResource(icon);
            ivIcon.setVisibility(View.VISIBLE);
        }
        TextView confirm = findViewById(R.id.btnConfirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            // Dismissed before the callback, so the dialog is already closed when the listener
            // runs.
            dismiss();
            if (listener != null) listener.onConfirm();
        });
        TextView cancel = findViewById(R.id.btnCancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
    }
}
