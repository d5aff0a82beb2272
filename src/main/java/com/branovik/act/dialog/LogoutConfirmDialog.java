/*
 * A ConfirmDialog preset for deleting the account. Confirming calls CacheUtils.removeAccount,
 * shows a toast and then tells the OnLogoutListener. Cancelling does nothing beyond the dismissal
 * ConfirmDialog already performs.
 */
package com.branovik.act.dialog;

import android.content.Context;
import android.widget.Toast;

import com.viewstreetvr.net.net.CacheUtils;

/**
 * 注销账号的最后确认：确定后删除当前账号，再通知监听者
 */
public class LogoutConfirmDialog extends ConfirmDialog {
    private OnLogoutListener onLogoutListener;

    public interface OnLogoutListener {
        void onLogout();
    }

    public LogoutConfirmDialog(final Context context) {
        super(context);
        setTitle("注销账号").setMessage("账号注销后无法恢复，确定注销？").setConfirmText("确定注销").setCancelText("取消")
                .setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        CacheUtils.removeAccount();
                        Toast.makeText(context, "账号已注销", Toast.LENGTH_SHORT).show();
                        // The field is read when confirm is tapped, so setOnLogoutListener may be
                        // called after construction.
                        if (onLogoutListener != null) onLogoutListener.onLogout();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public LogoutConfirmDialog setOnLogoutListener(OnLogoutListener onLogoutListener) {
        this.onLogoutListener = onLogoutListener;
        return this;
    }
}
