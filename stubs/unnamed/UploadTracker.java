package unnamed;

/**
 * Stand-in for the vendor statistics SDK's real-time upload tracker: a tracker built from an
 * upload config, keeping its items on the device like the others.
 */
public class UploadTracker extends Tracker {

    public final Object config;

    public UploadTracker(Object config) {
        super("", "");
        this.config = config;
    }
}
