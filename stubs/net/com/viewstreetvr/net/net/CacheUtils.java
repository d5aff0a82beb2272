/*
 * Stand-in for the maker's backend client cache. Billing is not rebuilt: the app is in pay mode
 * and nothing is ever paid for. Sign-in is not rebuilt either: accounts (name and password) and
 * the signed-in name are kept on the device through the app's PreferenceStore.
 */
package com.viewstreetvr.net.net;

import com.branovik.tools.PreferenceStore;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.constants.SysConfigEnum;

public class CacheUtils {
    public static boolean isNeedPay() {
        return true;
    }

    public static boolean canUse(FeatureEnum feature) {
        return false;
    }

    /** The server's config value; the stand-in's config gives FREE_TRIALS = 3. */
    public static int getConfigInt(SysConfigEnum config) {
        return config.getValue();
    }

    /** Free uses left under key, kept on the device; def until one is used. */
    public static int getFreeCount(String key, int def) {
        return (int) PreferenceStore.get(key, def);
    }

    public static void setFreeCountConfigInt(String key, int value) {
        PreferenceStore.put(key, value);
    }

    // ---- 账号：本机登录、退出、注销 ----
    private static final String LOGIN_USER = "account_login_user";
    private static final String PASSWORD_OF = "account_password_";

    public static class LoginData {
        private final String userId;

        LoginData(String userId) {
            this.userId = userId;
        }

        /** 未登录时为空串 */
        public String getUserId() {
            return userId;
        }
    }

    public static class UserPassword {
        private final String userName;

        UserPassword(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }

    private static String loginUser() {
        return (String) PreferenceStore.get(LOGIN_USER, "");
    }

    public static boolean isLogin() {
        return !loginUser().isEmpty();
    }

    /**
     * A new name registers with the password given; a known name must give its own password.
     * Returns false and keeps the current state when the password does not match.
     */
    public static boolean login(String userName, String password) {
        String saved = (String) PreferenceStore.get(PASSWORD_OF + userName, "");
        if (!saved.isEmpty() && !saved.equals(password)) {
            return false;
        }
        PreferenceStore.put(PASSWORD_OF + userName, password);
        PreferenceStore.put(LOGIN_USER, userName);
        return true;
    }

    public static void exitLogin() {
        PreferenceStore.put(LOGIN_USER, "");
    }

    /** 注销：删除当前账号并退出登录 */
    public static void removeAccount() {
        PreferenceStore.put(PASSWORD_OF + loginUser(), null);
        exitLogin();
    }

    public static LoginData getLoginData() {
        return new LoginData(loginUser());
    }

    public static UserPassword getUserPassword() {
        return new UserPassword(loginUser());
    }

    /** 打赏支付：账单替身，支付从不完成 */
    public static boolean payTip(int amount) {
        return false;
    }
}
