/*
 * Store module that, on init, points its database at one process-wide AnonymousStatsHelper,
 * created on first init with double-checked locking on the helper class.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class AnonymousDbModule extends AbstractEventStore {
    public AnonymousDbModule() {
        super("HmStat-AnonymousDbApi");
    }

    // initialize the database with the given context
    @Override
    public void onInit(@NonNull Context c) {
        if (AnonymousStatsHelper.instance == null) {
            synchronized (AnonymousStatsHelper.class) {
                if (AnonymousStatsHelper.instance == null) {
                    // The helper gets the application context rather than the caller's context,
                    // because the shared instance outlives any single caller.
                    AnonymousStatsHelper.instance = new AnonymousStatsHelper(c.getApplicationContext());
                }
            }
        }
        database = AnonymousStatsHelper.instance;
    }
}
