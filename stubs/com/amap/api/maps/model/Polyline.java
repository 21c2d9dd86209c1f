package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's line overlay.
 */
public final class Polyline {
    private final AMap map;
    private List<LatLng> points;
    private boolean visible = true;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    /** Shown until removed. */
    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        visible = false;
        map.removeOverlay(this);
    }
}
