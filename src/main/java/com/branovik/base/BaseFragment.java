/*
 * Base fragment that inflates and binds its layout once and returns that same root view whenever
 * the view is recreated; initView runs only on the first inflation. Optional ad control and
 * EventBus registration are set up in each onCreateView and released in onDestroyView, together
 * with the loading dialog and current subscriptions. A location-permission flow shows an
 * explanatory confirm dialog, then the system request, and reports the outcome through
 * PermissionCallback. The DataView callbacks all end the loading dialog.
 */
package com.branovik.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.branovik.act.dialog.ConfirmDialog;
import com.branovik.act.dialog.PayDialog;
import com.permissions.request.OnPermissionResult;
import com.permissions.request.PermissionRequest;
import com.yingyongduoduo.ad.ADControl;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment implements DataView {

    /**
     * Bound only on the first inflation, so it keeps pointing at the cached root view.
     */
    public V viewBinding;
    /**
     * Kept after onDestroyView, which is what lets onCreateView return the same view and skip
     * initView.
     */
    private View rootView;
    public CompositeDisposable compositeDisposable;

    public abstract int layoutId();

    /**
     * isVisibleToUser treats any nonzero value as visible; this class only reads the field.
     */
    public int visibleState = 0;

    /**
     * 是否是可见状态
     */
    public boolean isVisibleToUser(){
        return visibleState!=0;
    }

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs only on the first inflation. Later calls detach the cached view from its
        // old parent before returning it, because a view cannot have two parents. Ad setup and
        // EventBus registration run with every view, since onDestroyView releases both.
        if (isUserADControl()) {
            adControl = new ADControl();
        }
        if (isUserEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (rootView == null) {
            rootView = inflateView(layoutId(), container, getActivity());
            initView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    protected View inflateView(int layoutId, ViewGroup container, Context context) {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // container only supplies layout params.
        return bindView(LayoutInflater.from(context).inflate(layoutId, container, false));
    }

    protected View bindView(View view) {
        if (view == null) {
            // With no view, nothing is bound and viewBinding keeps its earlier value.
            return null;
        }
        viewBinding = DataBindingUtil.bind(view);
        return view;
    }

    /**
     * 是否是开启EventBus
     */
    public boolean isUserEvent() {
        return false;
    }

    public void addDisposable(Disposable disposable) {
        // Created lazily, so subscriptions can be added before any view exists and again after
        // onDestroyView has cleared it.
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 是否是启用广告
     */
    public boolean isUserADControl() {
        return false;
    }

    /**
     * A new instance is created on each onCreateView when ads are enabled, and destroyed in
     * onDestroyView.
     */
    public ADControl adControl;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loading is dismissed before the ad control and subscriptions are released, while the
        // view's context is still usable.
        hideLoading();
        if (null != adControl) {
            adControl.destroy();
        }
        if (null != compositeDisposable) {
            // clear, not dispose, so that a recreated view can add to it again.
            compositeDisposable.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //权限申请
    public interface PermissionCallback {
        public void onGrant(boolean allGranted);
    }

    /**
     * Coarse and fine location are requested together.
     */
    private final static String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public boolean hasLocationPermission() {
        // Only coarse location is checked, so an approximate-only grant counts as having
        // permission.
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationPermission(@Nullable PermissionCallback callback) {
        // Confirming starts the system request; cancelling reports onGrant(false). A partial grant
        // only shows a toast, and a plain denial calls back nothing.
        showAlertDialog("权限申请", "感谢使用，该功能需要申请定位权限，用于获取位置信息，请授予应用获取定位权限，否则您无法正常使用，谢谢您的支持。", (dialog, which) -> {
            PermissionRequest.with(requireActivity()).permission(locationPermissions).request(new OnPermissionResult() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // all is true only when every requested permission was granted.
                    if (all) {
                        if (null != callback)
                            callback.onGrant(true);
                    } else {
                        Toast.makeText(requireActivity(), "获取权限失败，请到应用详情开启位置权限", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        // When the user chose never to be asked again, the app's settings page is
                        // opened instead of a callback.
                        PermissionRequest.openSettings(requireActivity(), permissions);
                    }
                }
            });
        }, (dialog, which) -> notifyDenied(callback, dialog, which));
    }


    /**
     * The dialog and which arguments are ignored; only the callback matters.
     */
    private static void notifyDenied(@Nullable PermissionCallback callback, DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onGrant(false);
        }
    }

    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // 设置此值可以直接调整到对应的应用信息页面，而非全部的应用管理页
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            requireActivity().startActivity(intent);
        } catch (Exception e) {
            // If no activity can handle the settings intent, the user gets a toast instead.
            Toast.makeText(requireActivity(), "请前往系统设置页开启存储权限！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMessage(String msg) {
        hideLoading();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoData(String result) {
        hideLoading();
    }

    @Override
    public void onShowData(String result) {
        hideLoading();
    }


    /**
     * Created once and only dismissed by hideLoading, never cleared. The cancelable flag from the
     * first showLoadingDialog call therefore sticks: showLoading() followed by
     * showLoadingDialog(true) stays non-cancelable.
     */
    private ProgressDialog progressDialog;

    public void showLoading() {
        showLoadingDialog(false);
    }

    //加载界面
    public void showLoadingDialog(boolean isCancel) {
        if (null == progressDialog) {
            // Uses rootView's context, so loading can only be shown after onCreateView has
            // inflated the view.
            progressDialog = new ProgressDialog(rootView.getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(isCancel);
            progressDialog.setMessage("请稍候...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 显示支付提示框
     */
    public void showVipDialog() {
        // requireActivity throws if the fragment is not attached.
        PayDialog payDialog =  new PayDialog(requireActivity());
        if(!payDialog.isShowing()){
            payDialog.show();
        }
    }

    /**
     * 取消加载页
     */
    public void hideLoading() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 确认提示框
     */
    protected void showAlertDialog(String title, String message, final DialogInterface.OnClickListener successListener, final DialogInterface.OnClickListener failListener) {
        // As in the activity, the listeners receive a null dialog and which = 0.
        ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity());
        confirmDialog.setTitle(title).setMessage(message).setConfirmText("确定").setCancelText("取消").setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (successListener != null) {
                    successListener.onClick(null, 0);
                }
            }

            @Override
            public void onCancel() {
                if (failListener != null) {
                    failListener.onClick(null, 0);
                }
            }
        }).show();
    }
}
