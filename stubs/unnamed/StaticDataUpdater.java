package unnamed;

import android.content.Context;

/** Stand-in for the map SDK's static-data updater (its server is not part of the project; nothing is fetched). */
public class StaticDataUpdater {
    public final Context context;
    public final int interval;
    public final String key;
    public final UpdateSource source;

    public StaticDataUpdater(Context context, int interval, String key, UpdateSource source) {
        this.context = context;
        this.interval = interval;
        this.key = key;
        this.source = source;
    }
}
