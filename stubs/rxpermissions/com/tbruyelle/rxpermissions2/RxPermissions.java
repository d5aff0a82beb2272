/*
 * Replacement for RxPermissions: the request goes through the permission replacement
 * (com.permissions.request, a headless fragment and requestPermissions) and its result comes back
 * as one Boolean, true only when every permission is granted.
 */
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;

import com.permissions.request.OnPermissionResult;
import com.permissions.request.PermissionRequest;

import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> PermissionRequest.with(fragment.requireActivity()).permission(permissions)
                .request(new OnPermissionResult() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (all) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }));
    }
}
