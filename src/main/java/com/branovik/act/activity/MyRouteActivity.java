/*
 * Extends the AMap route-selection screen with a logo label placed inside the SDK's view tree and
 * a touch gate on the two navigation-start buttons. onCreate sets the location permission lists
 * and registers with EventBus. It then finds the SDK's top bar by walking the view tree and
 * attaches the logo there. AddSelfLogoEvent messages move the logo between that bar and the
 * window's content frame. logoOnContent records which parent holds it, so onConfigurationChanged
 * can rebuild it in the same parent with margins for the new orientation. The touch listener
 * spends a stored free trial first and only then may show the pay dialog.
 */
package com.branovik.act.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.R;
import com.branovik.act.dialog.PayDialog;
import com.branovik.bean.event.AddSelfLogoEvent;
import com.branovik.tools.LogoTextProvider;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.constants.SysConfigEnum;
import com.yingyongduoduo.ad.config.AdConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加logo展示
 */
public class MyRouteActivity extends AmapRouteActivity implements View.OnClickListener {
    /**
     * The window's android.R.id.content frame. Every recursive view search starts here, and it is
     * the logo's parent while logoOnContent is true.
     */
    private FrameLayout contentLayout;
    /**
     * The one logo label currently attached. It is null before the first placement and stays null
     * while logos are turned off.
     */
    private TextView logoView;
    /**
     * The SDK's route-select top bar, found once in onCreate. If it is absent, placeLogo returns
     * early for every call that targets it.
     */
    private RelativeLayout topLayout;

    private Dialog payDialog;
    /**
     * Margins are in dp and converted in placeLogo. The top-bar pair is used in both orientations,
     * but the content pair is used only in portrait.
     */
    private int topLayoutLeftMargin = 50;
    private int topLayoutBottomMargin = 8;
    private int contentLayoutLeftMargin = 10;
    private int contentLayoutBottomMargin = 70;

    /**
     * Used instead of the content pair when onConfigurationChanged sees a non-portrait orientation
     * while logoOnContent is true.
     */
    private int landscapeContentLeftMargin = 195;
    private int landscapeContentBottomMargin = 62;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the inherited permission lists. The second list adds background location to the
        // first list's two permissions.
        this.needPermissions = new String[]{
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"};
        this.needPermissionsForQ = new String[]{
                "android.permission.ACCESS_BACKGROUND_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"};
        // Pairs with the unregister call in onDestroy. Without this line, onAddSelfLogoEvent is
        // never called.
        EventBus.getDefault().register(this);
        contentLayout = findViewById(android.R.id.content);
        // The cast requires the SDK view with this id to be a RelativeLayout; any other type would
        // throw ClassCastException here.
        topLayout = (RelativeLayout) findViewByIdRecursive(contentLayout, R.id.navi_sdk_route_select_top);
        placeLogo(topLayout, topLayoutLeftMargin, topLayoutBottomMargin);
        // Keeps the display awake while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindFreeTrialTouchListener();
    }

    /**
     * AdConfig may replace each SDK id with a configured one. A view that cannot be found gets no listener.
     */
    private void bindFreeTrialTouchListener() {
        //设置免费字段
        View infoNaviView = findViewByIdRecursive(contentLayout, AdConfig.getInfoNaviViewId(R.id.navi_sdk_route_select_info_navi));
        if (infoNaviView != null) {
            infoNaviView.setOnTouchListener(freeTrialTouchListener);
        }
        View gpsNaviView = findViewByIdRecursive(contentLayout, AdConfig.getGpsNaviViewId(R.id.navi_sdk_route_select_foot_gpsnavi_btn));
        if (gpsNaviView != null) {
            gpsNaviView.setOnTouchListener(freeTrialTouchListener);
        }
    }

    /**
     * Builds the dialog once and reuses it. The checks keep it from showing on a finishing
     * activity or being shown again while already visible.
     */
    protected void showPayDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(this);
        }
        if (!isFinishing() && !payDialog.isShowing()) {
            payDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Returns true only when the pay dialog is shown, which consumes the ACTION_UP so the button's
     * click does not fire. Every other path returns false and the view handles the touch normally.
     * For example, with 2 trials stored, the first release stores 1, the second stores 0, and the
     * third goes to the payment check.
     */
    public View.OnTouchListener freeTrialTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //判断是否开放操作
                int leftCount = CacheUtils.getFreeCount(SysConfigEnum.FREE_TRIALS.getKeyName(), CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS));
                if (leftCount > 0) {
                    //不弹框，且当次免费
                    CacheUtils.setFreeCountConfigInt(SysConfigEnum.FREE_TRIALS.getKeyName(), leftCount - 1);
                } else {
                    //判断是否免费
                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                        showPayDialog();
                        return true;
                    }

                }
            }
            return false;
        }
    };

    /**
     * false means the logo belongs in topLayout and true means contentLayout. Only
     * onAddSelfLogoEvent sets it.
     */
    private boolean logoOnContent = false;

    /**
     * Runs on the main thread because it changes views. Page type 1 selects the top bar, 2 selects
     * the content frame with portrait margins, and any other value leaves both the logo and the
     * flag unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSelfLogoEvent(AddSelfLogoEvent event) {
        if (event.getPageType() == 1) {
            logoOnContent = false;
            placeLogo(topLayout, topLayoutLeftMargin, topLayoutBottomMargin);
        } else if (event.getPageType() == 2) {
            logoOnContent = true;
            placeLogo(contentLayout, contentLayoutLeftMargin, contentLayoutBottomMargin);
        }
    }

    /**
     * When logos are shown, any earlier logo is detached before a new one is built, so at most one
     * is attached. When logos are off, an existing logo stays where it is. The margins are given
     * raw and passed through SmartUtil.dp2px.
     */
    private void placeLogo(ViewGroup parentLayout, int leftMargin, int bottomMargin) {
        if (parentLayout == null) {
            return;
        }
        // 添加logo
        if (AdConfig.isShowLogo()) {
            if (logoView != null) {
                // A new TextView is built on every call rather than moved, so removing the old one
                // keeps a single label on screen.
                ViewGroup parent = (ViewGroup) logoView.getParent();
                if (parent != null) {
                    parent.removeView(logoView);
                }
            }
            logoView = new TextView(this);
            logoView.setBackgroundResource(com.branovik.R.drawable.logo_bg);
            logoView.setText(LogoTextProvider.getLogoText());
            logoView.setTextColor(getResources().getColor(com.branovik.R.color.logo_text));
            // Height 28 dp and minimum width 70 dp, both converted to pixels.
            logoView.setHeight(SmartUtil.dp2px(28));
            logoView.setMinWidth(SmartUtil.dp2px(70));
            logoView.setGravity(Gravity.CENTER);
            // A RelativeLayout needs the ALIGN_PARENT_BOTTOM rule, while a FrameLayout uses bottom
            // gravity. At density 3.0, a left margin of 50 dp becomes 150 px.
            if (parentLayout instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = SmartUtil.dp2px(leftMargin);
                params.bottomMargin = SmartUtil.dp2px(bottomMargin);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                parentLayout.addView(logoView, params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = SmartUtil.dp2px(leftMargin);
                params.bottomMargin = SmartUtil.dp2px(bottomMargin);
                params.gravity = Gravity.BOTTOM;
                // The params are set on the view first, so the one-argument addView keeps them.
                logoView.setLayoutParams(params);
                parentLayout.addView(logoView);
            }
        }
    }

    /**
     * Depth-first search in child order. Each child is compared before its descendants, and the
     * parent itself is never compared. Returns null for a null parent or when nothing matches.
     */
    private View findViewByIdRecursive(ViewGroup parent, int viewId) {
        if (parent == null) {
            return null;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == viewId) {
                return child;
            } else if (child instanceof ViewGroup) {
                View find = findViewByIdRecursive((ViewGroup) child, viewId);
                if (find != null) {
                    return find;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds the logo in the parent that logoOnContent records. Any orientation other than
     * portrait takes the second branch, where only the content placement changes margins, from
     * 10/70 to 195/62.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (logoOnContent) {
                placeLogo(contentLayout, contentLayoutLeftMargin, contentLayoutBottomMargin);
            } else {
                placeLogo(topLayout, topLayoutLeftMargin, topLayoutBottomMargin);
            }
        } else {
            if (logoOnContent) {
                placeLogo(contentLayout, landscapeContentLeftMargin, landscapeContentBottomMargin);
            } else {
                placeLogo(topLayout, topLayoutLeftMargin, topLayoutBottomMargin);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
