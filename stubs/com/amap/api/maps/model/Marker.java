/*
 * Stores marker state as plain fields; remove flags it and asks the map to drop it.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Stand-in for the AMap SDK's marker: a point on the map with an image and an attached object.
 */
public final class Marker {
    private final AMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private String title;
    private boolean visible;
    private boolean infoWindowShown;
    private Object object;
    private float rotateAngle;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        title = options.title;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void showInfoWindow() {
        // Only a flag here, whereas the AMap SDK draws the window on the map.
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        removed = true;
        map.removeOverlay(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void destroy() {
        remove();
    }
}
