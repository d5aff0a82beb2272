/* Stand-in for AMap's map SDK: a change of the camera, applied by AMap.moveCamera. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition from, float minZoom, float maxZoom);
}
