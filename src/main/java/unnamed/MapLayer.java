/*
 * Holds one map layer's id, codes and names, and derives a numeric type code from the effective
 * name when constructed.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 一层地图
 */

public final class MapLayer {
    public String name;
    public String fallbackName;
    public int[] codes;
    public int layerId;
    public int typeCode;
    public int hash;

    public MapLayer(final int layerId, final int[] codes, final String name, final String fallbackName, final String remoteResourceId) {
        this.layerId = layerId;
        this.codes = codes;
        this.name = name;
        this.fallbackName = fallbackName;
        // A null or empty name falls back to fallbackName, e.g. name "" with fallback "water"
        // gives type code 1002; names that match none stay at -1000.
        final String actualName = TextUtils.isEmpty(name) ? fallbackName : name;
        this.typeCode = -1000;
        if ("regions".equals(actualName)) {
            this.typeCode = 1001;
        } else if ("water".equals(actualName)) {
            this.typeCode = 1002;
        } else if ("buildings".equals(actualName)) {
            this.typeCode = 1003;
        } else if ("roads".equals(actualName)) {
            this.typeCode = 1004;
        } else if ("labels".equals(actualName)) {
            this.typeCode = 1005;
        } else if ("borders".equals(actualName)) {
            this.typeCode = 1006;
        }
        // int[].hashCode is the array's identity hash, so equal contents in different arrays give
        // different values; a null codes array throws NullPointerException.
        this.hash = this.layerId * 1000 + codes.hashCode();
    }
}
