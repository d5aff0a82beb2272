/*
 * The share button sends the app name as the subject and the name joined to the share text as
 * plain text, through the system chooser titled 分享到.
 */
package com.branovik.act.activity;

import android.content.Intent;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityShareBinding;

/**
 * 分享应用：应用名称与一句介绍，经系统分享面板发出
 */
public class ShareActivity extends BaseActivity<ActivityShareBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        setCenterTitle("分享应用");
        viewBinding.btnShare.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "：" + getString(R.string.share_text));
            // createChooser shows the picker every time, even when a default sharing app is set.
            startActivity(Intent.createChooser(send, "分享到"));
        });
    }
}
