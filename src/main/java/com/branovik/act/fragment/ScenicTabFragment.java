/*
 * Hosts three ScenicListFragment pages, for the baidu, google and 720yun tags, in a ViewPager
 * under a row of text tabs, with a search button and an ad container above. selectTab is the one
 * place that keeps tab styling, hint texts, selectedSearchTag and the pager position in step. Both
 * tab clicks and the pager's page listener call it, so swiping and tapping end in the same state.
 * The search button starts SearchStreetActivity with the current tag. On each resume the fragment
 * shows an ad and shows the search button only when CacheUtils.isNeedPay() is true.
 */
package com.branovik.act.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.branovik.R;
import com.branovik.act.activity.SearchStreetActivity;
import com.branovik.base.BaseFragment;
import com.branovik.databinding.FragmentScenicTabBinding;
import com.viewstreetvr.net.net.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class ScenicTabFragment extends BaseFragment<FragmentScenicTabBinding> implements View.OnClickListener {
    /**
     * List order defines the page index (0 baidu, 1 google, 2 720yun), and this order must match
     * the cases in selectTab.
     */
    private List<Fragment> fragments;

    private ScenicListFragment baiduFragment;
    private ScenicListFragment googleFragment;
    private ScenicListFragment yunFragment;


    /**
     * The tag passed to the search screen, updated by selectTab; it starts at "baidu" to match tab
     * 0.
     */
    private String selectedSearchTag = "baidu";
    private int selectedTab;

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_scenic_tab;
    }

    @Override
    public void initView() {
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, getActivity());
        // The search icon is hidden unless payment is needed, and this is rechecked each time the
        // screen resumes.
        viewBinding.ivSearch.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
    }

    private void initListeners() {
        viewBinding.ivSearch.setOnClickListener(this);
        viewBinding.tvExtraTab.setOnClickListener(this);
        viewBinding.tvGuonei.setOnClickListener(this);
        viewBinding.tvVR.setOnClickListener(this);
        viewBinding.tvWorld.setOnClickListener(this);
        setupPager();
        // Called after setupPager so the pager already has its adapter when selectTab moves it to
        // page 0.
        selectTab(0);

    }

    private void setupPager() {
        baiduFragment=ScenicListFragment.newInstance("baidu",false);
        googleFragment=ScenicListFragment.newInstance("google",false);
        yunFragment=ScenicListFragment.newInstance("720yun",false);
        fragments = new ArrayList<>();
        fragments.add(baiduFragment);
        fragments.add(googleFragment);
        fragments.add(yunFragment);
        // A limit of 3 with only three pages keeps every page's view alive, so each list keeps its
        // loaded data when the user swipes away.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
        // With this behavior only the visible page is moved to resumed; the other pages stop at
        // started.
        viewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above instead of creating new ones, so each page
                // keeps its state.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // selectTab then sets the pager to the page it is already on, keeping the tab row
                // in step with swipes.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectTab( int index) {
        selectedTab = index;
        // Every tab is reset to gray, no underline and unselected before one is highlighted;
        // tvExtraTab is never highlighted by any case.
        viewBinding.tvExtraTab.setTextColor(getResources().getColor(R.color.text_gray));
        viewBinding.tvGuonei.setTextColor(getResources().getColor(R.color.text_gray));
        viewBinding.tvVR.setTextColor(getResources().getColor(R.color.text_gray));
        viewBinding.tvWorld.setTextColor(getResources().getColor(R.color.text_gray));
        viewBinding.tvExtraTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        viewBinding.tvGuonei.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        viewBinding.tvVR.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        viewBinding.tvWorld.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        viewBinding.tvExtraTab.setSelected(false);
        viewBinding.tvGuonei.setSelected(false);
        viewBinding.tvVR.setSelected(false);
        viewBinding.tvWorld.setSelected(false);
        switch (index) {
            case 0:
                viewBinding.tvSearchHint.setText("查找国内街景");
                viewBinding.tvSubtitle.setText("国内景点选登展示");
                selectedSearchTag = "baidu";
                viewBinding.tvGuonei.setSelected(true);
                viewBinding.tvGuonei.setTextColor(getResources().getColor(R.color.black));
                // The bottom drawable acts as the underline that marks the active tab.
                viewBinding.tvGuonei.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,R.drawable.bottom_line);
                break;
            case 1:
                viewBinding.tvSearchHint.setText("查找全球街景");
                viewBinding.tvSubtitle.setText("全球景点选登展示");
                // Index 1 is the world tab, tvWorld, mapped to google, while tvVR is index 2.
                selectedSearchTag = "google";
                viewBinding.tvWorld.setSelected(true);
                viewBinding.tvWorld.setTextColor(getResources().getColor(R.color.black));
                viewBinding.tvWorld.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,R.drawable.bottom_line);
                break;
            case 2:
                viewBinding.tvSearchHint.setText("查找VR街景");
                viewBinding.tvSubtitle.setText("VR全景选登展示");
                selectedSearchTag = "720yun";
                viewBinding.tvVR.setSelected(true);
                viewBinding.tvVR.setTextColor(getResources().getColor(R.color.black));
                viewBinding.tvVR.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,R.drawable.bottom_line);
                break;
            // Any other index leaves all tabs unhighlighted and keeps the previous tag and hint
            // texts.
            default:
                break;
        }
        // The pager moves last, after the tab row and tag are updated.
        viewBinding.viewPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSearch) {
                // The second argument is true only on the first tab, the domestic baidu list.
                SearchStreetActivity.startMe(requireActivity(), selectedSearchTag, selectedTab == 0);
        } else if (id == R.id.tvGuonei) {
            selectTab( 0);
        } else if (id == R.id.tvWorld) {
            selectTab( 1);
        } else if (id == R.id.tvVR) {
            selectTab( 2);
        }
    }
}
