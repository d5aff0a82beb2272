/* Stand-in for AMap's navigation SDK resources: the route page's ids, declared in stubs/amap/res. */
package com.amap.api.navi;

public final class R {
    public static final class id {
        public static final int navi_sdk_route_select_top = com.branovik.R.id.navi_sdk_route_select_top;
        public static final int navi_sdk_route_select_info_navi = com.branovik.R.id.navi_sdk_route_select_info_navi;
        public static final int navi_sdk_route_select_foot_gpsnavi_btn = com.branovik.R.id.navi_sdk_route_select_foot_gpsnavi_btn;
    }
}
