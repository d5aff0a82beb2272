/*
 * One screen serves both legal texts: the int extra picks the title and the string resource shown.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityPrivacyBinding;

/**
 * 用户协议（type 1）与隐私政策（type 2）
 */
public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> {

    public static void startIntent(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // Only type 1 or a missing extra shows the agreement; every other number, not just 2,
        // shows the privacy policy.
        boolean agreement = getIntent().getIntExtra("type", 1) == 1;
        setCenterTitle(agreement ? "用户协议" : "隐私政策");
        viewBinding.tvContent.setText(agreement ? R.string.user_agreement_text : R.string.privacy_policy_text);
    }
}
