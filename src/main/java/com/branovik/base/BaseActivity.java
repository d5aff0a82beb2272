/*
 * Base activity that applies a window content transition, inflates and data-binds the layout from
 * layoutId(), and prepares disposables, optional ads, optional EventBus registration and the
 * toolbar before calling initView. All of this runs in onCreate, in that order. onDestroy releases
 * the same resources and dismisses the progress dialog. Back presses pop the fragment back stack
 * first, so a route fragment added by routeLine closes before the activity does. When the gray
 * theme config is on, onCreateView swaps the window's content frame for a GrayFrameLayout.
 */
package com.branovik.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branovik.R;
import com.branovik.act.dialog.ConfirmDialog;
import com.branovik.act.dialog.PayDialog;
import com.branovik.act.fragment.MapRouteFragment;
import com.branovik.bean.NavigationType;
import com.branovik.bean.PoiBean;
import com.branovik.tools.PreferenceStore;
import com.yingyongduoduo.ad.ADControl;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity implements DataView {
    /**
     * Set by DataBindingUtil.bind in onCreate, so it is only usable from initView onward.
     */
    public V viewBinding;
    public ADControl adControl;

    /**
     * Created in onCreate, then disposed and set to null in onDestroy, so adding to it after
     * destruction would hit null.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * One per activity, so hideProgress dismisses and clears only this activity's dialog.
     */
    private ProgressDialog progressDialog;

    //activity的切换效果
    public int SLIDE_TRANS=1, FADE_TRANS=2, EXPLODE_TRANS=3, NOT_TRANS=-1;
    /**
     * This default is replaced in onCreate by whatever getTransitionType returns.
     */
    private int transitionType = SLIDE_TRANS;

    protected abstract int layoutId();

    protected abstract void initView();

    private MapRouteFragment mapRouteFragment;

    /**
     * The base always answers FADE_TRANS. Subclasses override it to pick slide or explode, or
     * return NOT_TRANS to skip window transitions entirely.
     */
    public int getTransitionType() {
        return FADE_TRANS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transitionType = getTransitionType();
        if(NOT_TRANS!=transitionType) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Transition transition = null;
                // Window features must be requested before any content is set, which is why this
                // block runs before super.onCreate and setContentView.
                getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                if (transitionType == SLIDE_TRANS) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
                } else if (transitionType == FADE_TRANS) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.fade);
                } else if (EXPLODE_TRANS == transitionType) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.explode);
                } else {
                    // Any value other than the named types, except NOT_TRANS, falls back to the
                    // slide transition.
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
                }
                // The same transition object is used for exit, enter and reenter, so leaving and
                // returning look alike.
                getWindow().setExitTransition(transition);
                getWindow().setEnterTransition(transition);
                getWindow().setReenterTransition(transition);
            }
        }
        //不恢复已保存的fragment状态
        if (null != savedInstanceState) {
            // Removes the saved fragment entry from the saved-state registry bundle before
            // super.onCreate reads it, so the fragment manager does not recreate earlier
            // fragments.
            Bundle saved = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (saved != null) saved.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        //适用于低版本矢量图使用
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The view is inflated without a parent and then bound, so viewBinding wraps exactly the
        // root set as content.
        View root = LayoutInflater.from(this).inflate(layoutId(), null);
        setContentView(root);
        viewBinding = DataBindingUtil.bind(root);
        compositeDisposable = new CompositeDisposable();
        // isUserADControl and isUserEvent are asked during onCreate, before initView, so overrides
        // must not depend on state set up in initView.
        if (isUserADControl())
            adControl = new ADControl();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (isUserEvent() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The toolbar is optional. When present, its title is cleared in favor of setCenterTitle,
        // and its navigation icon goes through onBackPressed, so it also pops fragments first.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> BaseActivity.this.onBackPressed());
        }
        // initView runs last, when binding, disposables, ad control and toolbar are all in place.
        initView();
    }

    /**
     * 是否是开启EventBus
     */
    public boolean isUserEvent() {
        return false;
    }

    /**
     * 是否是启用广告
     */
    public boolean isUserADControl() {
        return false;
    }


    /**
     * 是否启用了灰色Theme
     */
    private boolean isGrayTheme() {
        return com.yingyongduoduo.ad.config.AppConfig.isGrayThemeEnabled();
    }

    /**
     * 启用灰色Theme时，将内容根布局替换为GrayFrameLayout
     */

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // This inflater hook runs for every view inflated in this activity, so the work stays
        // behind the gray-theme check.
        if (isGrayTheme()) {
            try {
                if ("FrameLayout".equals(name)) {
                    int count = attrs.getAttributeCount();
                    for (int x = 0; x < count; x++) {
                        String attrName = attrs.getAttributeName(x);
                        String attrValue = attrs.getAttributeValue(x);
                        if (attrName.equals("id")) {
                            // The id attribute value is '@' followed by a numeric resource id. A
                            // value in any other form throws, and the catch below falls back to
                            // normal inflation.
                            int id = Integer.parseInt(attrValue.substring(1));
                            String idVal = getResources().getResourceName(id);
                            if ("android:id/content".equals(idVal)) {
                                // Only the frame named android:id/content is replaced, so the
                                // grayscale layer wraps the whole content once and other
                                // FrameLayouts inflate as usual.
                                return new GrayFrameLayout(context, attrs);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onCreateView(name, context, attrs);
    }

    public void setCenterTitle(String title) {
        // Does nothing in layouts without a centerTitle view.
        TextView textView = findViewById(R.id.centerTitle);
        if (null != textView) {
            textView.setText(title);
        }
    }

    public void setTitleBackground(int background) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            toolbar.setBackgroundResource(background);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is null-checked because ads and the route fragment exist only if they were
        // enabled or used.
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        if (null != adControl) {
            adControl.destroy();
            adControl = null;
        }
        if(null != mapRouteFragment){
            mapRouteFragment.release();
        }
        mapRouteFragment = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing the dialog here prevents a dialog window from outliving its destroyed
        // activity.
        hideProgress();
    }

    @Override
    public void onMessage(String msg) {
        // The progress dialog is hidden before the toast, so any error or message ends the loading
        // state.
        hideProgress();
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
    }

    public void onResult(int type,String result){
        // The type argument is ignored; the result is simply toasted.
        onMessage(result);
    }
    @Override
    public void onNoData(String result) {
        // Like onShowData, this only ends loading; subclasses override both to render results.
        hideProgress();
    }

    @Override
    public void onShowData(String result) {
        hideProgress();
    }

    public void close() {
        finish();
    }

    /**
     * 公共跳转
     */
    protected void openActivity(Class<?> clazz, Bundle b, boolean isFinish) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity with no extras.
        if (b != null) {
            intent.putExtras(b);
        }
        startActivity(intent);
        if (isFinish) {
            this.finish();
        }
    }

    public Bundle getExtras(){
        // Returns null when there is no intent or it carries no extras.
        return getIntent()!=null?getIntent().getExtras():null;
    }


    /**
     * 显示加载
     */
    public void showProgress() {
        // Each activity keeps one dialog until hideProgress. Tapping outside does not dismiss it,
        // but back does.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("加载中...");
        }
        // Repeated calls keep a single visible dialog.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * 隐藏加载
     */
    public void hideProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgress builds a fresh
        // one.
        progressDialog = null;
    }

    /**
     * 确认提示框
     */

    protected void showAlertDialog(String title, String message, final DialogInterface.OnClickListener successListener, final DialogInterface.OnClickListener failListener) {
        // The wrapped listeners receive a null dialog and which = 0, so they must not rely on
        // either argument.
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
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

    /**
     * 是否返回
     */
    public boolean canBack(){
        boolean canBack = true;
        // While the back stack has entries, one is popped and false keeps the activity open.
        // Example: after routeLine adds its fragment, the first back press pops it and the second
        // one finishes the activity.
        if(getSupportFragmentManager().getBackStackEntryCount()>0){
            canBack = false;
            getSupportFragmentManager().popBackStack();
        }
        return canBack;
    }

    /**
     * 显示支付提示框
     */
    public void showVipDialog() {
        // A new dialog is built on every call.
        PayDialog payDialog =  new PayDialog(this);
        if(!payDialog.isShowing()){
            payDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        if(canBack()){
            super.onBackPressed();
        }
    }

    public void routeLine(PoiBean startPoi, final PoiBean endPoi) {
        // Passing a null type makes the three-argument form read the stored route type.
        routeLine(null,startPoi,endPoi);
    }
    /**
     * 路线规划
     */
    public void routeLine(NavigationType type,PoiBean startPoi, final PoiBean endPoi) {
        if(null == type) {
            // The stored "routeType" int is matched against the three navigation types. A value
            // that matches none, including the default 0 if it matches none, falls back to DRIVE.
            int naviType = (int) PreferenceStore.get("routeType",0);
            if (naviType == NavigationType.DRIVE.getInt()) {
                type = NavigationType.DRIVE;
            } else if (naviType == NavigationType.BUS.getInt()) {
                type = NavigationType.BUS;
            } else if (naviType == NavigationType.WALK.getInt()) {
                type = NavigationType.WALK;
            } else {
                type = NavigationType.DRIVE;
            }
        }
        // The fragment reads its arguments under the keys start, end and type.
        Bundle bundle = new Bundle();
        bundle.putParcelable("start",startPoi);
        bundle.putParcelable("end",endPoi);
        bundle.putSerializable("type",type);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // One route fragment is kept per activity. The first call creates it with arguments; later
        // calls pass the new bundle to updateArguments instead of setting arguments again.
        if (null == mapRouteFragment) {
            mapRouteFragment = MapRouteFragment.newInstance();
            mapRouteFragment.setArguments(bundle);
        }else {
            // 更新参数
            mapRouteFragment.updateArguments(bundle);
        }
        // The first time, the fragment is added over the whole content area and put on the back
        // stack, so canBack can pop it. If it is still added, it is only shown again.
        if (!mapRouteFragment.isAdded()) {
            fragmentTransaction
                    .add(android.R.id.content, mapRouteFragment)
                    .addToBackStack("mapRouteFragment");
        } else {
            fragmentTransaction
                    .show(mapRouteFragment);
        }
        // commitAllowingStateLoss lets the route open even after state was saved, at the cost of
        // the transaction not surviving a restore.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();
    }

}
