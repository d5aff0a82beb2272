package com.branovik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;
import com.branovik.view.LoadMoreListView;
import com.branovik.view.XEditText;

public abstract class FragmentNearSearchBinding extends BindingBase {
    public final LinearLayout a;
    public final XEditText b;
    public final View d;
    public final LoadMoreListView e;
    public final View f;
    public final View g;
    public final View i;

    protected FragmentNearSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        a = root.findViewById(R.id.adContainer);
        b = root.findViewById(R.id.etSearch);
        d = root.findViewById(R.id.ivBack);
        e = root.findViewById(R.id.listResult);
        f = root.findViewById(R.id.llEmpty);
        g = root.findViewById(R.id.llResult);
        i = root.findViewById(R.id.tvSearch);
    }
}
