/* Stand-in for AMap's map SDK. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Camera changes for AMap.moveCamera: arguments left null keep the current value, zoom is clamped
 * to the map's range, tilt is not clamped.
 */
public class CameraUpdateFactory {
    public static CameraUpdate changeLatLng(final LatLng target) {
        return newCamera(target, null, null);
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, float zoom) {
        return newCamera(target, zoom, null);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return newCamera(null, zoom, null);
    }

    public static CameraUpdate changeTilt(float tilt) {
        return newCamera(null, null, tilt);
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    private static CameraUpdate zoomBy(final float delta) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, float minZoom, float maxZoom) {
                float zoom = Math.max(minZoom, Math.min(maxZoom, from.zoom + delta));
                return new CameraPosition(from.target, zoom, from.tilt);
            }
        };
    }

    private static CameraUpdate newCamera(final LatLng target, final Float zoom, final Float tilt) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, float minZoom, float maxZoom) {
                return new CameraPosition(target != null ? target : from.target,
                        zoom != null ? Math.max(minZoom, Math.min(maxZoom, zoom)) : from.zoom,
                        tilt != null ? tilt : from.tilt);
            }
        };
    }
}
