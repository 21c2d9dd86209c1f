/*
 * Bundles app-wide dependencies. The context, settings and analytics are passed in, while each
 * instance builds its own LocalStore from the context and its own MemoryCache.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppServices {
    public final Context context;
    public final AppConfig2 settings;
    public final LocalStore localStore;
    public final EventTracker2 analytics;
    public final MemoryCache cache;

    public AppServices(@NonNull Context context, @NonNull AppConfig2 settings, @NonNull EventTracker2 analytics) {
        this.context = context;
        this.settings = settings;
        this.localStore = new LocalStore(context);
        this.analytics = analytics;
        this.cache = new MemoryCache();
    }
}
