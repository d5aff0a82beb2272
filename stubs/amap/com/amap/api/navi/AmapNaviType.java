/* Stand-in for AMap's navigation SDK: the travel mode of a navigation. */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
