/*
 * Specializes ExpiringCache so that keys carrying a value are matched by location rather than by
 * equality. When the lookup key's value is null, containsIn, getFrom and removeFrom defer to the
 * superclass. Otherwise each one scans the map's keys in insertion order and takes the first key
 * whose name equals the lookup name and whose value is a GeoFence that contains the lookup value.
 * applyConfig copies CacheConfig.distance into the distance field after the superclass has applied
 * the rest of the config.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;

import java.util.Iterator;
import java.util.LinkedHashMap;

import unnamed.CacheBase.CacheConfig;
import unnamed.CacheBase.CacheKey;

public final class GeoLocationFilter extends ExpiringCache {
    /**
     * Starts at 0.0 and is replaced by the configured distance in applyConfig.
     */
    public double distance = 0.0d;

    public GeoLocationFilter(String... args) {
        super(args);
        this.distance = 0.0d;
    }

    /**
     * Circle made of a center point and a radius, stored as a key value and compared through
     * contains.
     */
    public static final class GeoFence {
        public LatLonPoint center = null;
        public double radius = 0.0d;

        public GeoFence(double latitude, double longitude, double radius) {
            this.center = new LatLonPoint(latitude, longitude);
            this.radius = radius;
        }

        /**
         * Accepts only another object of exactly this class. The same object, or the same center
         * reference, matches at once. Otherwise it matches when the distance from this fence's
         * center to the other fence's center is within the other fence's radius, not this one's.
         * For example, a reported distance of 80 matches against a radius of 100 and fails against
         * 50.
         */
        public final boolean contains(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || GeoFence.class != obj.getClass()) {
                return false;
            }
            LatLonPoint latLonPoint = this.center;
            GeoFence geoFence = (GeoFence) obj;
            LatLonPoint latLonPoint2 = geoFence.center;
            if (latLonPoint == latLonPoint2) {
                return true;
            }
            // A null center on this side fails the match; two null centers were already accepted
            // by the reference test above.
            if (latLonPoint == null || CommonUtilsKt.calculateDistance(latLonPoint, latLonPoint2) > geoFence.radius) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void applyConfig(CacheConfig cacheConfig) {
        // The superclass is configured first, then the distance is taken from the same config.
        super.applyConfig(cacheConfig);
        this.distance = cacheConfig.distance;
    }

    @Override
    public final boolean containsIn(LinkedHashMap<CacheKey, Object> linkedHashMap, CacheKey cacheKey) {
        if (linkedHashMap == null) {
            return false;
        }
        // Keys without a value keep the plain ExpiringCache lookup.
        if (cacheKey.value == null) {
            return super.containsIn(linkedHashMap, cacheKey);
        }
        // Linear scan, so cost grows with the number of keys; when several fences match, the first
        // one inserted wins.
        for (CacheKey entryKey : linkedHashMap.keySet()) {
            if (entryKey != null) {
                String name = entryKey.name;
                if (name != null && name.equals(cacheKey.name)) {
                    Object value = entryKey.value;
                    if (value instanceof GeoFence && ((GeoFence) value).contains(cacheKey.value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final Object getFrom(LinkedHashMap<CacheKey, Object> linkedHashMap, CacheKey cacheKey) {
        if (linkedHashMap == null) {
            return null;
        }
        if (cacheKey.value == null) {
            return super.getFrom(linkedHashMap, cacheKey);
        }
        for (CacheKey entryKey : linkedHashMap.keySet()) {
            if (entryKey != null) {
                String name = entryKey.name;
                if (name != null && name.equals(cacheKey.name)) {
                    Object value = entryKey.value;
                    if (value instanceof GeoFence && ((GeoFence) value).contains(cacheKey.value)) {
                        // The stored key itself is used for the lookup, so the map's own equality
                        // finds the entry.
                        return linkedHashMap.get(entryKey);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final Object removeFrom(LinkedHashMap<CacheKey, Object> linkedHashMap, CacheKey cacheKey) {
        CacheKey match;
        // Unlike the two lookups above, this method answers a null key with null.
        if (linkedHashMap == null || cacheKey == null) {
            return null;
        }
        if (cacheKey.value == null) {
            return super.removeFrom(linkedHashMap, cacheKey);
        }
        Iterator<CacheKey> it = linkedHashMap.keySet().iterator();
        while (true) {
            // Running out of keys resets match to null, so the last key inspected is not removed
            // when nothing matched.
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            if (match == null) {
                continue;
            }
            String name = match.name;
            if (name == null || !name.equals(cacheKey.name)) {
                continue;
            }
            Object value = match.value;
            if (value instanceof GeoFence && ((GeoFence) value).contains(cacheKey.value)) {
                break;
            }
        }
        // Removal waits until the scan is over, so the key set is not changed while the iterator
        // walks it.
        if (match != null) {
            return linkedHashMap.remove(match);
        }
        return null;
    }
}
