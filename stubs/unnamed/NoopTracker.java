package unnamed;

/**
 * Stand-in for the vendor statistics SDK's placeholder tracker, used before the SDK is set up: it
 * keeps nothing.
 */
public class NoopTracker extends Tracker {

    public NoopTracker() {
        super("", "");
    }

    @Override
    public void record(AnalyticsItem item) {
    }

    @Override
    public void pageStart(String name) {
    }

    @Override
    public void pageEnd(String name) {
    }
}
