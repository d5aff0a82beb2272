/*
 * Checks the account tab hosted in MineActivity: login through the guide dialog, the VIP purchase
 * flow, exiting and removing the account, and the rows that open other screens. JUnit creates a
 * new test instance per method, so each test builds its own activity and binding. Helpers act on
 * whichever dialog was shown last. open checks the next recorded launch and builds that activity
 * from its intent.
 */
package com.branovik.act.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.act.activity.AboutActivity;
import com.branovik.act.activity.HomeCompanyFavoriteActivity;
import com.branovik.act.activity.FeedbackActivity;
import com.branovik.act.activity.MineActivity;
import com.branovik.act.activity.PayActivity;
import com.branovik.act.activity.PrivacyActivity;
import com.branovik.act.activity.SettingActivity;
import com.branovik.act.activity.ShareActivity;
import com.branovik.act.dialog.LoginGuideDialog;
import com.branovik.act.dialog.LogoutConfirmDialog;
import com.branovik.databinding.FragmentMineBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Built per test instance; the fragment in fragment_container is the one under test, and its
     * binding is read directly.
     */
    private final MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
    private final FragmentMineBinding mine = ((MineFragment) activity.getSupportFragmentManager()
            .findFragmentById(R.id.fragment_container)).viewBinding;

    /**
     * Every dialog helper acts on the most recent dialog, so calls must follow the order in which
     * the screen shows them.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        dialog().findViewById(R.id.btnConfirm).performClick();
    }

    /**
     * Fills the latest dialog's name and password fields and presses login; that dialog must be
     * the login one.
     */
    private static void login(String name, String password) {
        ((EditText) dialog().findViewById(R.id.etUserName)).setText(name);
        ((EditText) dialog().findViewById(R.id.etPassword)).setText(password);
        dialog().findViewById(R.id.btnLogin).performClick();
    }

    private <T extends Activity> T open(Class<T> type) {
        // Takes the next intent the activity started, checks its target, and starts that activity
        // with the same intent and extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The logged-out state: login prompt and hint texts shown, exit and remove-account rows
     * hidden, and the user row clickable.
     */
    private void assertLoggedOut() {
        assertEquals("去登录", mine.tvUserType.getText().toString());
        assertEquals("您还当前还未登录", mine.tvUserName.getText().toString());
        assertEquals(View.GONE, mine.tvExit.getVisibility());
        assertEquals(View.GONE, mine.tvLogout.getVisibility());
        assertTrue(mine.llUserInfoContainer.isEnabled());
    }

    @Test
    public void loggedOutTabOffersLoginAndVip() {
        assertLoggedOut();
        assertEquals(View.VISIBLE, mine.tvBuyVip.getVisibility());
        mine.llUserInfoContainer.performClick();
        assertTrue(dialog() instanceof LoginGuideDialog && dialog().isShowing());
    }

    @Test
    public void loginRefusesEmptyFieldsThenSignsIn() {
        mine.llUserInfoContainer.performClick();
        // An empty password gets a toast and the dialog stays open. A filled pair closes it and
        // shows the prefixed name as an ordinary user, with the user row disabled.
        login("张三", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        login("张三", "123456");
        assertFalse(dialog().isShowing());
        assertEquals("用户:张三", mine.tvUserName.getText().toString());
        assertEquals("普通用户", mine.tvUserType.getText().toString());
        assertEquals(View.VISIBLE, mine.tvExit.getVisibility());
        assertEquals(View.VISIBLE, mine.tvLogout.getVisibility());
        assertFalse(mine.llUserInfoContainer.isEnabled());
    }

    @Test
    public void buyVipAsksForLoginFirstThenOpensUnpaidPayScreen() {
        // Logged out, the VIP row first shows a message dialog. Confirming leads to the login
        // dialog, and logging in there goes on to the pay screen.
        mine.tvBuyVip.performClick();
        assertEquals("当前还未登录，请先登录", ((TextView) dialog().findViewById(R.id.tvMessage)).getText().toString());
        confirm();
        login("李四", "pw");
        // Pressing buy shows the unfinished-payment toast, and VIP stays inactive.
        open(PayActivity.class).viewBinding.btnBuy.performClick();
        assertEquals("支付未完成，VIP未开通", ShadowToast.getTextOfLatestToast());
        // logged in without VIP: straight to the pay screen
        mine.tvBuyVip.performClick();
        open(PayActivity.class);
    }

    @Test
    public void exitLoginAndAccountRemoval() {
        mine.llUserInfoContainer.performClick();
        login("王五", "old");
        // Exiting takes one confirmation.
        mine.tvExit.performClick();
        confirm();
        assertLoggedOut();
        mine.llUserInfoContainer.performClick();
        login("王五", "old");
        // Removing the account takes two confirmations: the first dialog leads to a
        // LogoutConfirmDialog, whose confirm ends the session.
        mine.tvLogout.performClick();
        confirm();
        assertTrue(dialog() instanceof LogoutConfirmDialog);
        confirm();
        assertLoggedOut();
    }

    @Test
    public void eachRowOpensItsScreen() {
        mine.tvFavorite.performClick();
        assertEquals("收藏夹", text(open(HomeCompanyFavoriteActivity.class), R.id.centerTitle));
        mine.tvAboutSystem.performClick();
        AboutActivity about = open(AboutActivity.class);
        assertEquals("街景地图", text(about, R.id.tvAppName));
        assertEquals("版本 1.0", text(about, R.id.tvVersion));
        mine.tvUserAgreement.performClick();
        PrivacyActivity agreement = open(PrivacyActivity.class);
        assertEquals("用户协议", text(agreement, R.id.centerTitle));
        // The agreement and privacy rows open the same PrivacyActivity with different titles and
        // text resources.
        assertEquals(activity.getString(R.string.user_agreement_text), text(agreement, R.id.tvContent));
        mine.tvPrivacy.performClick();
        PrivacyActivity privacy = open(PrivacyActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.centerTitle));
        assertEquals(activity.getString(R.string.privacy_policy_text), text(privacy, R.id.tvContent));
        mine.tvFeedback.performClick();
        assertEquals("意见反馈", text(open(FeedbackActivity.class), R.id.centerTitle));
        mine.tvSetting.performClick();
        assertEquals("系统设置", text(open(SettingActivity.class), R.id.centerTitle));
        mine.tvShare.performClick();
        ShareActivity share = open(ShareActivity.class);
        // Share wraps an ACTION_SEND text intent in a chooser, read back through EXTRA_INTENT; the
        // text begins with the app name shown on the about screen.
        share.viewBinding.btnShare.performClick();
        Intent sheet = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("街景地图："));
    }
}
