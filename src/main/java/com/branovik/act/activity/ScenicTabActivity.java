/*
 * Hosts a single ScenicTabFragment in the content container under a fixed title, reloads the ad
 * layout on each resume, and treats the toolbar home button as back navigation.
 */
package com.branovik.act.activity;

import android.view.MenuItem;

import com.branovik.R;
import com.branovik.act.fragment.ScenicTabFragment;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityContentBinding;

public class ScenicTabActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void initView() {
        setCenterTitle("更多景点");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ScenicTabFragment())
                .commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adLayout,this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item is consumed here; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean isUserADControl() {
        return true;
    }
}
