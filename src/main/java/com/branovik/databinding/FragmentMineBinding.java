package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class FragmentMineBinding extends BindingBase {
    public final View c;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;
    public final View o;
    public final TextView p;
    public final TextView q;

    protected FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        c = root.findViewById(R.id.llUserInfoContainer);
        f = root.findViewById(R.id.tvAboutSystem);
        g = root.findViewById(R.id.tvBuyVip);
        h = root.findViewById(R.id.tvExit);
        i = root.findViewById(R.id.tvFavorite);
        j = root.findViewById(R.id.tvFeedback);
        k = root.findViewById(R.id.tvLogout);
        l = root.findViewById(R.id.tvPrivacy);
        m = root.findViewById(R.id.tvSetting);
        n = root.findViewById(R.id.tvShare);
        o = root.findViewById(R.id.tvUserAgreement);
        p = root.findViewById(R.id.tvUserName);
        q = root.findViewById(R.id.tvUserType);
    }
}
