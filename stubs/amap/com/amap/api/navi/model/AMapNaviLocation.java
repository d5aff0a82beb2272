/* Stand-in for AMap's navigation SDK: a position during navigation (the stand-in reports none). */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
