// Stand-in for the AMap map engine's screen point (com.autonavi.base.amap.mapcore.FPoint): two floats.
package com.autonavi.base.amap.mapcore;

public class FPoint {
    public float x;
    public float y;
}
