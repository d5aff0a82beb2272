/*
 * A ConfirmDialog preset as the VIP prompt. Confirming starts PayActivity with the given context,
 * and cancelling only closes the dialog.
 */
package com.branovik.act.dialog;

import android.content.Context;
import android.content.Intent;

import com.branovik.act.activity.PayActivity;

/**
 * 开通VIP提示：确定打开支付页
 */
public class PayDialog extends ConfirmDialog {
    public PayDialog(final Context context) {
        super(context);
        setTitle("开通VIP").setMessage("该功能为VIP功能，开通VIP后即可使用").setConfirmText("去开通").setCancelText("取消")
                .setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        context.startActivity(new Intent(context, PayActivity.class));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
