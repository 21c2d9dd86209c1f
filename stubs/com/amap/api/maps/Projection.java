package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK's projection: Web Mercator around the camera target, which sits at
 * the centre of the view; 256 pixels span the world at zoom 0.
 */
public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double scale() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng latLng) {
        double dx = (x(latLng.longitude) - x(camera.target.longitude)) * scale();
        double dy = (y(latLng.latitude) - y(camera.target.latitude)) * scale();
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double px = x(camera.target.longitude) + (point.x - width / 2.0) / scale();
        double py = y(camera.target.latitude) + (point.y - height / 2.0) / scale();
        double lng = px * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py))));
        return new LatLng(lat, lng);
    }
}
