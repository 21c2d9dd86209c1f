package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Stand-in for the AMap SDK's circle overlay.
 */
public final class Circle {
    private final AMap map;
    private final LatLng center;
    private final double radius;
    private float zIndex;

    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        center = options.center;
        radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
