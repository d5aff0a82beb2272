/*
 * Holds typed references to the views of one fragment's layout, found by id under the root passed
 * in. The class is abstract, and its subclass calls bindRoot once this constructor has filled
 * every field.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.branovik.R;

public abstract class FragmentScenicTabBinding extends BindingBase {
    public final LinearLayout adContainer;
    public final View ivSearch;
    public final TextView tvExtraTab;
    public final TextView tvGuonei;
    public final TextView tvVR;
    public final TextView tvWorld;
    public final TextView tvSearchHint;
    public final TextView tvSubtitle;
    public final ViewPager viewPager;

    /**
     * The base constructor runs first, and then each view is looked up. An id missing from the
     * layout leaves its field null, and a view whose type differs from the field's type fails the
     * cast here.
     */
    protected FragmentScenicTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        adContainer = root.findViewById(R.id.adContainer);
        ivSearch = root.findViewById(R.id.ivSearch);
        tvExtraTab = root.findViewById(R.id.tvExtraTab);
        tvGuonei = root.findViewById(R.id.tvGuonei);
        tvVR = root.findViewById(R.id.tvVR);
        tvWorld = root.findViewById(R.id.tvWorld);
        tvSearchHint = root.findViewById(R.id.tvSearchHint);
        tvSubtitle = root.findViewById(R.id.tvSubtitle);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
