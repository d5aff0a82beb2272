/*
 * Replacement for the second permission-request library: the same request as
 * com.permissions.request (headless fragment and requestPermissions), under this library's names.
 */
package com.permission.request;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.permissions.request.OnPermissionResult;

import java.util.List;

public class PermissionRequest {
    private final com.permissions.request.PermissionRequest request;

    private PermissionRequest(FragmentActivity activity) {
        request = com.permissions.request.PermissionRequest.with(activity);
    }

    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest permission(String... permissions) {
        request.permission(permissions);
        return this;
    }

    public void request(final PermissionCallback callback) {
        request.request(new OnPermissionResult() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                callback.onGranted(permissions, all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                callback.onDenied(permissions, never);
            }
        });
    }

    /** Opens this app's page in the system settings. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        com.permissions.request.PermissionRequest.openSettings(activity, permissions);
    }
}
