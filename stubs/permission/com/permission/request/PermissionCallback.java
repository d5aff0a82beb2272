/* Part of the replacement for the second permission-request library (singular package name). */
package com.permission.request;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
