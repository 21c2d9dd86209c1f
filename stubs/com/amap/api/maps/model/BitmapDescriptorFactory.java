package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the AMap SDK's marker image factory.
 */
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }
}
