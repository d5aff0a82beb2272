package com.branovik.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;

public abstract class FragmentNearBinding extends BindingBase {
    public final CompoundButton a;
    public final View b;
    public final RecyclerView c;
    public final RecyclerView d;
    public final TextView e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final TextView j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;
    public final View o;
    public final View p;
    public final View q;
    public final View r;

    protected FragmentNearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        a = root.findViewById(R.id.cbNearby);
        b = root.findViewById(R.id.ivSearch);
        c = root.findViewById(R.id.rvCategory);
        d = root.findViewById(R.id.rvItems);
        e = root.findViewById(R.id.tvAddress);
        f = root.findViewById(R.id.tvChaoshi);
        g = root.findViewById(R.id.tvDianyingyuan);
        h = root.findViewById(R.id.tvDitiezhan);
        i = root.findViewById(R.id.tvGongjiaozhan);
        j = root.findViewById(R.id.tvHeader);
        k = root.findViewById(R.id.tvJiayouzhan);
        l = root.findViewById(R.id.tvJingdian);
        m = root.findViewById(R.id.tvJiudian);
        n = root.findViewById(R.id.tvMeishi);
        o = root.findViewById(R.id.tvShangchang);
        p = root.findViewById(R.id.tvTingchechang);
        q = root.findViewById(R.id.tvYinghang);
        r = root.findViewById(R.id.tvYiyuan);
    }
}
