/* Stand-in for AMap's map SDK: the picture of a marker (the stand-in draws none). */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
