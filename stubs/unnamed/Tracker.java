package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor statistics SDK's tracker (one upload channel). Nothing leaves the
 * device: while enabled, each recorded item and page visit is kept in this tracker's lists, with
 * the user id it was recorded under.
 */
public class Tracker {

    /** Gives the parameters sent with every event. */
    public interface ParamsSupplier {
        Map<String, String> apply();
    }

    public final String appId;
    public final String channel;
    public boolean enabled = true;
    public boolean debug;
    public String userId;
    public ParamsSupplier supplier;
    public final List<AnalyticsItem> records = Collections.synchronizedList(new ArrayList<>());
    public final List<String> pages = Collections.synchronizedList(new ArrayList<>());

    public Tracker(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getUploadHost() {
        return "";
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSupplier(ParamsSupplier supplier) {
        this.supplier = supplier;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void record(AnalyticsItem item) {
        if (enabled && item != null) {
            records.add(item);
        }
    }

    public void pageStart(String name) {
        if (enabled) pages.add("start:" + name);
    }

    public void pageEnd(String name) {
        if (enabled) pages.add("end:" + name);
    }

    public void pageEnd(String name, Map<String, String> params) {
        pageEnd(name);
    }
}
