package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;
import com.branovik.R;

public abstract class FragmentPoiDetailBinding extends BindingBase {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View f;
    public final View g;
    public final View h;
    public final MapView j;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final View p;
    public final TextView t;
    public final View u;
    public final View v;

    protected FragmentPoiDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        a = root.findViewById(R.id.imageSearch);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.ivDrawer);
        d = root.findViewById(R.id.ivLocation);
        f = root.findViewById(R.id.llNavigation);
        g = root.findViewById(R.id.llRoute);
        h = root.findViewById(R.id.mainLayout);
        j = root.findViewById(R.id.mapView);
        l = root.findViewById(R.id.text_collection);
        m = root.findViewById(R.id.textDetail);
        n = root.findViewById(R.id.textDistance);
        o = root.findViewById(R.id.textName);
        p = root.findViewById(R.id.text_street);
        t = root.findViewById(R.id.tvTitle);
        u = root.findViewById(R.id.tvZoomIn);
        v = root.findViewById(R.id.tvZoomOut);
    }
}
