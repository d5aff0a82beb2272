/*
 * Hosts a NearSearchFragment. startIntent puts a NearBean.NearName and a SearchType into the
 * intent extras, and initView reads them back under the same keys and installs the fragment in the
 * content container.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;

import com.branovik.R;
import com.branovik.act.fragment.NearSearchFragment;
import com.branovik.base.BaseActivity;
import com.branovik.bean.NearBean;
import com.branovik.bean.SearchType;
import com.branovik.databinding.ActivitySearchBinding;

/**
 * 附近搜索
 */
public class NearSearchActivity extends BaseActivity<ActivitySearchBinding> {
    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    /**
     * 启动NearSearchActivity
     *
     * @param context  上下文
     * @param nearName 详情页对象
     */
    public static void startIntent(Context context, NearBean.NearName nearName, SearchType searchType) {
        Intent intent = new Intent(context, NearSearchActivity.class);
        intent.putExtra("nearName", nearName);
        intent.putExtra("type", searchType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Either extra is null when the intent was not built by startIntent. The values go to the
        // fragment unchanged.
        NearBean.NearName nearName = getIntent().getParcelableExtra("nearName");
        SearchType searchType = (SearchType) getIntent().getSerializableExtra("type");

        NearSearchFragment fragment = NearSearchFragment.newInstance(nearName, searchType);
        // The tag lets the fragment be found later by its class's simple name.
        // commitAllowingStateLoss does not throw if state has already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment, NearSearchFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
}
