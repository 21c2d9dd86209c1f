/*
 * Registers four route handlers with CacheKey the first time it runs. The synchronized method
 * makes check and registration one step, and the volatile flag is set only after all four
 * register.
 */
package unnamed;

public final class RegeoRegistry {

    public static volatile boolean hasRegistered;

    public static synchronized void registerRoutes() {
        if (!hasRegistered) {
            CacheKey.getInstance().register("regeo", new GeoLocationFilter("/geocode/regeo"));
            CacheKey.getInstance().register("placeAround", new GeoLocationFilter("/place/around"));
            CacheKey.getInstance().register("placeText", new ExpiringCache("/place/text"));
            CacheKey.getInstance().register("geo", new ExpiringCache("/geocode/geo"));
            hasRegistered = true;
        }
    }
}
