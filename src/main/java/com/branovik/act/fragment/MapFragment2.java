package com.branovik.act.fragment;

import com.branovik.R;

/**
 * 地图2.0：the same map screen under its own layout.
 */
public class MapFragment2 extends MapFragment {
    @Override
    public int layoutId() {
        return R.layout.fragment_map2;
    }
}
