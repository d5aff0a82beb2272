/*
 * Bottom sheet of tool cards, each opening its own activity: compass, level, speed, radar,
 * altitude, coordinates, magnetic, distance or area measurement, and transit web pages. Most cards
 * first check coarse location permission. Without it they show a confirm dialog, and confirming
 * asks for both location permissions through RxPermissions. onClick always passes a null callback,
 * so a grant does not open the card and the user has to tap it again. A later denial, once the
 * system no longer shows the rationale, sends the user to the app's settings page.
 */
package com.branovik.act.fragment;

import android.Manifest;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.branovik.R;
import com.branovik.act.activity.AltitudeActivity;
import com.branovik.act.activity.CompassActivity;
import com.branovik.act.activity.GPSSpeedActivity;
import com.branovik.act.activity.LevelActivity;
import com.branovik.act.activity.LineActivity;
import com.branovik.act.activity.MagneticActivity;
import com.branovik.act.activity.RadarActivity;
import com.branovik.act.activity.SelectLntActivity;
import com.branovik.act.activity.SubwayBusWebViewActivity;
import com.branovik.act.dialog.ConfirmDialog;
import com.branovik.base.BaseFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class BottomSheetToolFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Stays false until the first denial and is never reset, so only a later denial can lead to
     * the settings redirect.
     */
    private boolean permissionDenied = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_tool, container, false);
        // All eleven cards share this fragment as their click listener, and onClick tells them
        // apart by view id.
        bindCards(view);
        return view;
    }

    private void bindCards(View view) {
        view.findViewById(R.id.cardCompass).setOnClickListener(this);
        view.findViewById(R.id.cardSubway).setOnClickListener(this);
        view.findViewById(R.id.cardBus).setOnClickListener(this);
        view.findViewById(R.id.cardTestDistance).setOnClickListener(this);
        view.findViewById(R.id.cardTestArea).setOnClickListener(this);
        view.findViewById(R.id.cardShuipingyi).setOnClickListener(this);
        view.findViewById(R.id.cardGPSSpeed).setOnClickListener(this);
        view.findViewById(R.id.cardGPSRadar).setOnClickListener(this);
        view.findViewById(R.id.cardAltitude).setOnClickListener(this);
        view.findViewById(R.id.cardLnt).setOnClickListener(this);
        view.findViewById(R.id.cardDianci).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // The level and magnetic cards open without a permission check. Every other card is gated
        // on hasLocationPermission.
        switch (view.getId()) {
            case R.id.cardCompass:
                if (!hasLocationPermission()) {
                    requestLocationPermission(null);
                } else
                    startActivity(new Intent(requireActivity(), CompassActivity.class));
                break;
            case R.id.cardSubway:
                if (!hasLocationPermission()) {
                    requestLocationPermission(null);
                } else {
                    // The subway and bus cards open the same activity and differ only in the value
                    // passed: 2 here, 1 for bus.
                    SubwayBusWebViewActivity.startIntent(requireActivity(), 2);
                }
                break;
            case R.id.cardBus:
                if (!hasLocationPermission()) {
                    requestLocationPermission(null);
                } else {
                    SubwayBusWebViewActivity.startIntent(requireActivity(), 1);
                }
                break;
            case R.id.cardTestDistance:
                if (!hasLocationPermission()) {
                    requestLocationPermission(null);
                } else
                    LineActivity.startIntent(requireActivity(), true);
                break;
            case R.id.cardTestArea:
                if (!hasLocationPermission()) {
                    requestLocationPermission(null);
                } else
                    LineActivity.startIntent(requireActivity(), false);
                break;
            case R.id.cardShuipingyi:
                startActivity(new Intent(requireActivity(), LevelActivity.class));
                break;
            case R.id.cardGPSSpeed:
                if (!hasLocationPermission()) {
                    requestLocationPermission(null);
                } else
                    startActivity(new Intent(requireActivity(), GPSSpeedActivity.class));

                break;
            case R.id.cardGPSRadar:
                if (!hasLocationPermission()) {
                    requestLocationPermission(null);
                } else
                    startActivity(new Intent(requireActivity(), RadarActivity.class));
                break;
            case R.id.cardAltitude:
                if (!hasLocationPermission()) {
                    requestLocationPermission(null);
                } else
                    startActivity(new Intent(requireActivity(), AltitudeActivity.class));
                break;
            case R.id.cardLnt:
                if (!hasLocationPermission()) {
                    requestLocationPermission(null);
                } else
                    startActivity(new Intent(requireActivity(), SelectLntActivity.class));
                break;

            case R.id.cardDianci:
                startActivity(new Intent(requireActivity(), MagneticActivity.class));
                break;
        }
    }

    public boolean hasLocationPermission() {
        // A grant of ACCESS_COARSE_LOCATION alone is enough to pass this check.
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 定位权限申请
     * @param callback 回调接口 ((isGrant) -> {})
     */
    public void requestLocationPermission(BaseFragment.PermissionCallback callback) {
        // Nothing is requested until the user confirms the explanation. Cancelling reports false
        // to a non-null callback without asking the system.
        showConfirmDialog("权限申请",
                "感谢使用，该功能需要申请定位权限，用于获取位置信息，请授予应用获取定位权限，否则您无法正常使用，谢谢您的支持。",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // RxPermissions emits one combined Boolean for the array, which is true
                        // only when both permissions are granted.
                        new RxPermissions(BottomSheetToolFragment.this).request(LOCATION_PERMISSIONS).subscribe(
                                granted -> onPermissionResult(callback, granted)
                        );
                    }

                    private void onPermissionResult(BaseFragment.PermissionCallback callback, Boolean granted) {
                        if (granted) {
                            if (callback != null) {
                                callback.onGrant(true);
                            }
                        } else {
                            // At least one permission is denied
                            // Check if user denied forever.
                            if (permissionDenied && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                openAppSettings(requireActivity());
                            }
                            permissionDenied = true;
                        }
                    }
                },
                (dialogInterface, i) -> {
                    notifyPermissionDenied(callback, dialogInterface, i);
                }
        );
    }

    /**
     * Also serves the cancel button; the dialog and index arguments are not used.
     */
    private static void notifyPermissionDenied(BaseFragment.PermissionCallback callback, DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onGrant(false);
        }
    }

    /**
     * 跳到APP权限申请界面
     */
    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI for this app makes the system open this app's details page;
        // FLAG_ACTIVITY_NEW_TASK starts it in a new task.
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the settings screen cannot be started, a toast asks the user to go to system settings
        // by hand.
        try {
            requireActivity().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(requireActivity(), "请前往系统设置页开启存储权限！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 权限确认框
     */
    protected void showConfirmDialog(String sTitle, String sMsg, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        // ConfirmDialog's callbacks carry no DialogInterface, so the wrapped listeners always
        // receive null and 0.
        ConfirmDialog dialog = new ConfirmDialog(requireActivity());
        dialog.setTitle(sTitle).setMessage(sMsg).setConfirmText("确定").setCancelText("取消").setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Either listener may be null, in which case that button only closes the dialog's
                // flow.
                if (posListener != null)
                    posListener.onClick(null, 0);
            }

            @Override
            public void onCancel() {
                if (negListener != null)
                    negListener.onClick(null, 0);
            }
        }).show();
    }
}
