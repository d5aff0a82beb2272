/*
 * Shows a two-tab screen: one tab lists saved favourite places, the other shows the saved home and
 * company addresses. initView wires the click listeners and loads the favourites through
 * initFavoriteData, which builds the FavoriteConfig and adapter once and later only refreshes
 * them. Deleting favourites always goes through a confirmation dialog; a confirmed delete reloads
 * the list and posts a RefreshFavoriteEvent. Home and company addresses are read from the static
 * CityInfo getters. Changing one opens SelectPoiActivity with code 2 (home) or 3 (company), and
 * removing one clears it in CityInfo. Both then redraw the address tab through showHomeView.
 */
package com.branovik.act.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.data.CityInfo;
import com.branovik.data.FavoriteConfig;
import com.branovik.act.adapter.FavoriteAdapter2;
import com.branovik.act.dialog.ChangeHomeLocationPop;
import com.branovik.act.dialog.ConfirmDialog;
import com.branovik.base.BaseActivity;
import com.branovik.bean.PoiBean;
import com.branovik.databinding.ActivityHomeCompanyFavoriteBinding;
import com.branovik.tools.PermissionGrantChecker;
import com.google.android.material.snackbar.Snackbar;
import com.viewstreetvr.net.net.event.RefreshFavoriteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as click listener for its own views and as action listener for FavoriteAdapter2, which
 * calls back setPoiEnd and onDelete.
 */
public class HomeCompanyFavoriteActivity extends BaseActivity<ActivityHomeCompanyFavoriteBinding> implements
        View.OnClickListener, FavoriteAdapter2.OnItemActionListener {

    /**
     * Matched in onRequestPermissionsResult; results for any other request code go to the base
     * class.
     */
    private static final int REQUEST_STORAGE = 200;
    // 申请存储权限
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Created lazily in initFavoriteData and reused afterwards; onConfirm still checks it for null
     * before deleting.
     */
    private FavoriteConfig favoriteConfig;
    /**
     * Built once; later reloads replace its data instead of creating a new adapter.
     */
    private FavoriteAdapter2 favoriteAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_home_company_favorite;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * The two address text views get no listener here; showHomeView attaches one only while that
     * address is unset. The screen opens on the favourites tab because initFavoriteData ends in
     * showFavoriteView.
     */
    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivDeleteAll.setOnClickListener(this);
        viewBinding.tvTabFavorite.setOnClickListener(this);
        viewBinding.tvTabUseful.setOnClickListener(this);
        viewBinding.llHomeMore.setOnClickListener(this);
        viewBinding.llCompanyMore.setOnClickListener(this);
        initFavoriteData();
    }

    /**
     * For each address, a saved place shows its name and the view is disabled with no listener, so
     * tapping it does nothing. A missing place shows a prompt in blue and the view is enabled and
     * opens the picker. A saved address can only be changed through the "more" popup.
     */
    private void showHomeView() {

        PoiBean homePoi = CityInfo.getHomePoi();
        PoiBean companyPoi = CityInfo.getCompanyPoi();

        if (homePoi != null) {
            viewBinding.tvHomeAddress.setOnClickListener(null);
            viewBinding.tvHomeAddress.setEnabled(false);
            viewBinding.tvHomeAddress.setText(homePoi.getName());
            viewBinding.tvHomeAddress.setTextColor(getResources().getColor(R.color.colorSettingInfo));
        } else {
            viewBinding.tvHomeAddress.setOnClickListener(this);
            viewBinding.tvHomeAddress.setEnabled(true);
            viewBinding.tvHomeAddress.setText("点击设置家里位置");
            viewBinding.tvHomeAddress.setTextColor(getResources().getColor(R.color.blue));
        }

        if (companyPoi != null) {
            viewBinding.tvCompanyAddress.setOnClickListener(null);
            viewBinding.tvCompanyAddress.setEnabled(false);
            viewBinding.tvCompanyAddress.setText(companyPoi.getName());
            viewBinding.tvCompanyAddress.setTextColor(getResources().getColor(R.color.colorSettingInfo));
        } else {
            viewBinding.tvCompanyAddress.setOnClickListener(this);
            viewBinding.tvCompanyAddress.setEnabled(true);
            viewBinding.tvCompanyAddress.setText("点击设置公司位置");
            viewBinding.tvCompanyAddress.setTextColor(getResources().getColor(R.color.blue));
        }

        // Besides filling the addresses, this selects the useful tab, so removing an address or
        // returning from the picker (request 124) lands there.
        viewBinding.tvTabUseful.setTextColor(getResources().getColor(R.color.white));
        viewBinding.tvTabUseful.setBackgroundResource(R.drawable.primary_background);
        viewBinding.tvTabFavorite.setTextColor(getResources().getColor(R.color.colorPrimary));
        viewBinding.tvTabFavorite.setBackgroundResource(R.drawable.white_bg_selector);
        viewBinding.llUseful.setVisibility(View.VISIBLE);
        viewBinding.llFavorite.setVisibility(View.GONE);
    }


    /**
     * Called from initView, after a confirmed delete and from onResult with code 666. Each call
     * re-reads getFavorites and ends by switching to the favourites tab.
     */
    private void initFavoriteData() {
        if (favoriteConfig == null) {
            favoriteConfig = new FavoriteConfig(this);
        }
        if (favoriteAdapter == null) {
            favoriteAdapter = new FavoriteAdapter2(this, favoriteConfig.getFavorites());
            favoriteAdapter.setOnItemActionListener(this);
            // The animator, divider and layout manager sit inside the first-time branch so
            // repeated reloads do not stack extra dividers.
            viewBinding.favoriteList.setItemAnimator(new DefaultItemAnimator());
            viewBinding.favoriteList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            viewBinding.favoriteList.setLayoutManager(new LinearLayoutManager(this));
            viewBinding.favoriteList.setAdapter(favoriteAdapter);
        } else {
            favoriteAdapter.setData(favoriteConfig.getFavorites());
            favoriteAdapter.notifyDataSetChanged();
        }

        showFavoriteView();
    }

    /**
     * Needs favoriteAdapter to be set, so initFavoriteData must have run first. With 0 items the
     * list becomes INVISIBLE and the empty view VISIBLE; with 3 items it is the other way round.
     * INVISIBLE keeps the list's layout space.
     */
    private void showFavoriteView() {
        viewBinding.tvTabFavorite.setTextColor(getResources().getColor(R.color.white));
        viewBinding.tvTabFavorite.setBackgroundResource(R.drawable.primary_background);
        viewBinding.tvTabUseful.setTextColor(getResources().getColor(R.color.colorPrimary));
        viewBinding.tvTabUseful.setBackgroundResource(R.drawable.white_bg_selector);
        viewBinding.llUseful.setVisibility(View.GONE);
        viewBinding.llFavorite.setVisibility(favoriteAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.llEmpty.setVisibility(favoriteAdapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds a banner into adLinearLayout on every resume, not only the first.
        adControl.addBannerView(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite, menu);
        return true;
    }

    /**
     * Home finishes and returns true directly. Import checks the storage permission only on API 23
     * or later. Clear asks for confirmation with a null favourite, meaning all. Every branch
     * except home falls through to the base class's return value.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (android.R.id.home == itemId) {
            finish();
            return true;
        } else if (R.id.action_import == itemId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                verifyPermissions();
            }
        } else if (R.id.action_export == itemId) {

        } else if (R.id.action_clear == itemId) {
            showDeleteAllDialog("是否确定删除所有收藏选点？", null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null poiBean means clear everything and a non-null one means remove just that entry. The
     * menu, the delete-all icon and the adapter's onDelete all share this dialog, each passing its
     * own message.
     */
    private void showDeleteAllDialog(String title, PoiBean poiBean) {
        // 对话框
        new ConfirmDialog(this)
                .setMessage(title)
                .setConfirmText("确定")
                .setCancelText("暂不")
                .setListener(new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onConfirm() {
                        // Without a favourite all are cleared, with one only it is removed. Success
                        // and the reload depend on that returning true; otherwise nothing is shown.
                        if (favoriteConfig != null && (poiBean == null ? favoriteConfig.clearAll() : favoriteConfig.removeFavorite(poiBean))) {
                            onMessage(poiBean == null ? "收藏夹已清空" : "已删除该收藏");
                            initFavoriteData();
                            EventBus.getDefault().post(new RefreshFavoriteEvent());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    /**
     * 验证权限 判断是否有写入外部存储权限
     */
    public void verifyPermissions() {
        // Only asks when the permission is not yet granted; if it is already granted nothing more
        // happens here.
        final int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        }
    }

    // 请求访问权限dialog
    private void requestPermissions() {
        // The user's answer comes back in onRequestPermissionsResult under REQUEST_STORAGE.
        ActivityCompat.requestPermissions(this,
                PERMISSIONS_STORAGE,
                REQUEST_STORAGE);
    }

    /**
     * callback (received the permissions data)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A refusal shows a message; a full grant triggers no further action in this class.
        if (requestCode == REQUEST_STORAGE) {
            if (!PermissionGrantChecker.isAllGranted(grantResults)) {
                onMessage("您没有授予所需权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setPoiEnd(PoiBean poiBean) {
        // The route starts at MyApplication.currentLocation and ends at the tapped favorite.
        routeLine(MyApplication.currentLocation, poiBean);
    }

    @Override
    public void onDelete(PoiBean poiBean) {
        showDeleteAllDialog("是否确定删除该收藏选点？", poiBean);
    }

    /**
     * Puts the place in the extras under the key "poi". It passes MainActivity.REQUEST_SEARCH as
     * the result code rather than RESULT_OK, so the caller must check for that value, and then
     * closes this screen.
     */
    public void route(PoiBean poiBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("poi", poiBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(MainActivity.REQUEST_SEARCH, intent);
        finish();
    }

    @Override
    public void onResult(int requestCode, String hint) {
        if (666 == requestCode) {
            initFavoriteData();
        } else if (1 == requestCode) {

        } else {
            super.onResult(requestCode, hint);
        }
    }

    @Override
    public void onMessage(String msg) {
        // Hides any progress indicator before showing the short Snackbar anchored on the
        // favourites list.
        hideProgress();
        Snackbar.make(viewBinding.favoriteList, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // The address cases fire only while that address is unset, because showHomeView removes
        // the listener once one is saved. They open the picker with code 2 for home or 3 for
        // company.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDeleteAll:
                showDeleteAllDialog("是否确定删除所有收藏选点？", null);
                break;
            case R.id.llHomeMore:
                showChangeLocationPopup(v, true);
                break;
            case R.id.llCompanyMore:
                showChangeLocationPopup(v, false);
                break;
            case R.id.tvHomeAddress:
               SelectPoiActivity.startIntent(this, 2);
                break;
            case R.id.tvCompanyAddress:
                SelectPoiActivity.startIntent(this, 3);
                break;
            case R.id.tvTabUseful:
                showHomeView();
                break;
            case R.id.tvTabFavorite:
                showFavoriteView();
                break;

        }
    }

    /**
     * isHome chooses both the picker code (2 or 3) for a change and which CityInfo setter is
     * cleared for a removal. After a removal, showHomeView redraws the row in its prompt state,
     * enabled and clickable again.
     */
    private void showChangeLocationPopup(View v, boolean isHome) {
        new ChangeHomeLocationPop(this)
                .setOnLocationActionListener(new ChangeHomeLocationPop.OnLocationActionListener() {
                    @Override
                    public void onModify() {
                        if (isHome) {
                            SelectPoiActivity.startIntent(HomeCompanyFavoriteActivity.this, 2);
                        } else {
                            SelectPoiActivity.startIntent(HomeCompanyFavoriteActivity.this, 3);
                        }
                    }

                    @Override
                    public void onRemove() {
                        if (isHome) {
                            CityInfo.setHomePoi(null);
                        } else {
                            CityInfo.setCompanyPoi(null);
                        }
                        showHomeView();
                    }
                })
                .setAnchorView(v)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base class sees every result first; this screen then reacts only to the case named
        // below.
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 124 with RESULT_OK refreshes the addresses; a cancelled pick leaves the view
        // unchanged.
        if (requestCode == SelectPoiActivity.REQUEST_SETTING_HOME && resultCode == RESULT_OK) {
            showHomeView();
        }
    }
}
