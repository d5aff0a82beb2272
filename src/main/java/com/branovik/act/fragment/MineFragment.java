/*
 * Builds the account tab. Every tappable row goes through one click handler to either an activity
 * or a confirm dialog, and refreshUi repaints the parts that depend on login from CacheUtils login
 * and feature state. refreshUi runs on every resume and again from the login, logout and
 * account-cancellation dialog callbacks, so the screen follows state changed elsewhere without
 * this fragment storing any state of its own. Buying a service needs a login first. After that, a
 * user for whom the BEIDOU feature is already usable gets a toast instead of the pay screen.
 */
package com.branovik.act.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.branovik.R;
import com.branovik.act.activity.AboutActivity;
import com.branovik.act.activity.HomeCompanyFavoriteActivity;
import com.branovik.act.activity.FeedbackActivity;
import com.branovik.act.activity.PayActivity;
import com.branovik.act.activity.PrivacyActivity;
import com.branovik.act.activity.SettingActivity;
import com.branovik.act.activity.ShareActivity;
import com.branovik.act.dialog.ConfirmDialog;
import com.branovik.act.dialog.LoginGuideDialog;
import com.branovik.act.dialog.LogoutConfirmDialog;
import com.branovik.base.BaseFragment;
import com.branovik.databinding.FragmentMineBinding;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * Every listener points at this fragment, so a new row needs both a registration here and a
     * branch in onClick, or its taps do nothing.
     */
    @Override
    protected void initView() {
        viewBinding.tvLogout.setOnClickListener(this);
        viewBinding.tvExit.setOnClickListener(this);
        viewBinding.llUserInfoContainer.setOnClickListener(this);
        viewBinding.tvBuyVip.setOnClickListener(this);
        viewBinding.tvUserAgreement.setOnClickListener(this);
        viewBinding.tvPrivacy.setOnClickListener(this);
        viewBinding.tvSetting.setOnClickListener(this);
        viewBinding.tvFavorite.setOnClickListener(this);
        viewBinding.tvShare.setOnClickListener(this);
        viewBinding.tvAboutSystem.setOnClickListener(this);
        viewBinding.tvFeedback.setOnClickListener(this);
    }

    /**
     * Repaints on each resume because login or payment state may have changed while another
     * activity, such as the pay or settings screen, was on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
    }

    @Override
    public void onClick(View view) {
        // Branches are chosen by view id, and an id with no matching branch is ignored without any
        // feedback.
        int vid = view.getId();
        if (R.id.tvFavorite == vid) { // 我的收藏
            startActivity(new Intent(requireActivity(), HomeCompanyFavoriteActivity.class));
        } else if (R.id.tvAboutSystem == vid) { // 关于系统
            startActivity(new Intent(requireActivity(), AboutActivity.class));
        } else if (R.id.tvUserAgreement == vid) { // 用户协议
            // Both document rows open the same activity, and the integer picks which document (1
            // here, 2 for the privacy row), so these values must match what PrivacyActivity
            // expects.
            PrivacyActivity.startIntent(requireActivity(), 1);
        } else if (R.id.tvPrivacy == vid) { // 隐私政策
            PrivacyActivity.startIntent(requireActivity(), 2);
        } else if (R.id.tvFeedback == vid) { // 告诉我们
            startActivity(new Intent(requireActivity(), FeedbackActivity.class));
        } else if (R.id.tvShare == vid) { // 分享应用
            startActivity(new Intent(requireActivity(), ShareActivity.class));
        } else if (R.id.tvBuyVip == vid) { // 购买服务
            // When logged out, the VIP check is put off: it runs only after the login dialog
            // reports back through its listener.
            if (!CacheUtils.isLogin()) {
                new ConfirmDialog(requireActivity())
                        .setMessage("当前还未登录，请先登录")
                        .setConfirmText("去登录")
                        .setCancelText("暂不")
                        .setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                // this::refresh points at the anonymous listener's own refresh
                                // method, not a fragment method, so after login the screen is
                                // repainted and the user goes straight on to the VIP check.
                                new LoginGuideDialog(requireActivity()).setOnLoginListener(this::refresh).show();
                            }

                            private void refresh() {
                                refreshUi();
                                // Repeats the logged-in branch below: a user who can already use
                                // BEIDOU gets a toast, and anyone else is sent to PayActivity.
                                if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                                    Toast.makeText(requireActivity(), "当前已是VIP会员", Toast.LENGTH_SHORT).show();
                                } else {
                                    startActivity(new Intent(requireActivity(), PayActivity.class));
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
            } else if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                // Logged in and BEIDOU already usable, so no purchase screen is opened.
                Toast.makeText(requireActivity(), "当前已是VIP会员", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(requireActivity(), PayActivity.class));
            }
        } else if (R.id.llUserInfoContainer == vid) { // 用户
            // The header only acts for logged-out users, and refreshUi also disables the container
            // once logged in, so taps normally don't reach here then.
            if (!CacheUtils.isLogin()) {
                new LoginGuideDialog(requireActivity()).setOnLoginListener(this::refreshUi).show();
            }
        } else if (R.id.tvExit == vid) { // 切换用户
            // Logout happens only on confirmation: onConfirm clears the login through
            // CacheUtils.exitLogin and then repaints, which hides the logout and cancellation rows
            // again.
            new ConfirmDialog(requireActivity())
                    .setMessage("是否退出当前登录")
                    .setConfirmText("退出")
                    .setCancelText("取消")
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            CacheUtils.exitLogin();
                            refreshUi();
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .show();
        } else if (R.id.tvLogout == vid) { // 注销账号
            // Cancellation takes two steps: this dialog only asks for intent, and the rest is left
            // to LogoutConfirmDialog, whose listener repaints the screen.
            new ConfirmDialog(requireActivity())
                    .setTitle("提示")
                    .setMessage("是否确定注销该账号？\n注销后将会清除该账号所有数据！")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            new LogoutConfirmDialog(requireActivity()).setOnLogoutListener(this::refresh).show();
                        }

                        // Wraps refreshUi so the listener can pass a method reference of its own
                        // to LogoutConfirmDialog.
                        private void refresh() {
                            refreshUi();
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .show();
        } else if (R.id.tvSetting == vid) { // 系统设置
            startActivity(new Intent(requireActivity(), SettingActivity.class));
        }
    }

    private void refreshUi() {
        // Dialog callbacks can arrive while viewBinding is null, and returning early keeps them
        // from touching a missing binding.
        if (viewBinding == null) {
            return;
        }

        viewBinding.tvExit.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        // Three states: logged out shows the login prompt, logged in with BEIDOU usable shows VIP,
        // and any other logged-in user shows ordinary user.
        viewBinding.tvUserType.setText(CacheUtils.isLogin() ? (CacheUtils.canUse(FeatureEnum.BEIDOU) ? "VIP用户" : "普通用户") : "去登录");
        // getUserPassword is only dereferenced on the logged-in side of the ternary.
        viewBinding.tvUserName.setText(!CacheUtils.isLogin() ? "您还当前还未登录" : ("用户:" + CacheUtils.getUserPassword().getUserName()));
        // 支付的时候，才显示购买VIP会员
        viewBinding.tvBuyVip.setVisibility(CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.BEIDOU) ? View.VISIBLE : View.GONE);
        // Disabled once logged in so the header stops opening the login dialog, then enabled again
        // by the next refresh after logout.
        viewBinding.llUserInfoContainer.setEnabled(!CacheUtils.isLogin());
        viewBinding.tvLogout.setVisibility(!CacheUtils.isLogin() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mine;
    }

}
