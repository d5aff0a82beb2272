/*
 * Shows the app's label and version name, both read through the PackageManager from the installed
 * package's own information.
 */
package com.branovik.act.activity;

import android.content.pm.PackageManager;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityAboutBinding;

/**
 * 关于系统：应用名称与版本，取自安装包
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setCenterTitle("关于系统");
        PackageManager pm = getPackageManager();
        viewBinding.tvAppName.setText(getApplicationInfo().loadLabel(pm));
        // If the app's own package cannot be found, the version line keeps its layout text and
        // only the stack trace is printed.
        try {
            viewBinding.tvVersion.setText("版本 " + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
