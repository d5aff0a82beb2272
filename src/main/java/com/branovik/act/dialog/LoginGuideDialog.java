/*
 * A login dialog with user-name and password fields. Tapping the login button checks the input,
 * then calls CacheUtils.login, and shows a toast for each outcome. Only a successful login closes
 * the dialog and calls the listener.
 */
package com.branovik.act.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.branovik.R;
import com.viewstreetvr.net.net.CacheUtils;

/**
 * 登录：用户名与密码。An empty field is refused; a successful login closes the dialog and then
 * tells the listener.
 */
public class LoginGuideDialog extends Dialog {
    private OnLoginListener onLoginListener;

    public interface OnLoginListener {
        void onLogin();
    }

    public LoginGuideDialog(Context context) {
        super(context);
    }

    public LoginGuideDialog setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_guide);
        EditText etUserName = findViewById(R.id.etUserName);
        EditText etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(v -> {
            // The name is trimmed, so a name of only spaces counts as empty. The password is taken
            // as typed.
            String name = etUserName.getText().toString().trim();
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                Toast.makeText(getContext(), "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            } else if (!CacheUtils.login(name, password)) {
                Toast.makeText(getContext(), "密码错误", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                // Dismissed before the listener runs, and a missing listener is skipped.
                dismiss();
                if (onLoginListener != null) onLoginListener.onLogin();
            }
        });
    }
}
