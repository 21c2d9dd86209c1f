package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for the AMap SDK's camera change: turns one camera position into the next.
 */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition from);
}
