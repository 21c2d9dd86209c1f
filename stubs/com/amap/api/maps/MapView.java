package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the AMap SDK's map view (no map engine or tiles here): the same plain surface as
 * {@link TextureMapView}, holding one {@link AMap}.
 */
public class MapView extends TextureMapView {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
