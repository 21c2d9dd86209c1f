package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK's camera changes: move, zoom and tilt.
 */
public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                return new CameraPosition(from.target, zoom, from.tilt, from.bearing);
            }
        };
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                return new CameraPosition(from.target, from.zoom, tilt, from.bearing);
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                return new CameraPosition(target, from.zoom, from.tilt, from.bearing);
            }
        };
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return changeLatLng(target);
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                return new CameraPosition(target, zoom, from.tilt, from.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                return position;
            }
        };
    }
}
