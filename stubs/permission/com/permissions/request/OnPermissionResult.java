/* Part of the replacement for the permission-request library. */
package com.permissions.request;

import java.util.List;

public interface OnPermissionResult {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
