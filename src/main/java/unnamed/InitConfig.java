package unnamed;

import java.util.Map;

/**
 * How the analytics wrapper starts: its region, debug mode, channel, the app ids of its three
 * upload channels (with their debug forms) and the suppliers of the parameters sent with every
 * event.
 */
public class InitConfig {

    public enum Region {
        CHINA, OVERSEAS;

        public boolean isOverseas() {
            return this == OVERSEAS;
        }
    }

    public Region region = Region.CHINA;
    public boolean debug;
    public String channel;
    public String anonymousAppId;
    public String debugAnonymousAppId;
    public String identifiedAppId;
    public String debugIdentifiedAppId;
    public String realTimeAppId;
    public String debugRealTimeAppId;
    public Tracker.ParamsSupplier anonymousSupplier;
    public Tracker.ParamsSupplier identifiedSupplier;
}
