package unnamed;

/**
 * Stand-in for the health analytics service that the snore screens report page views to: nothing
 * is sent; each event goes to EventTracker, which writes it to the log.
 */
public final class HealthyManagerFactory {
    private static final HkService HK_SERVICE = new HkService();

    private HealthyManagerFactory() {
    }

    public static HkService getHkService() {
        return HK_SERVICE;
    }

    public static final class HkService {
        public void trackEvent(String event) {
            EventTracker.track(event);
        }
    }
}
