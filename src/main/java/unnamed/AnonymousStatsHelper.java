/*
 * Uses the shared event and context schema, but in its own database file, hmstat_ano.db.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

public class AnonymousStatsHelper extends EventDatabaseHelper {

    public static volatile AnonymousStatsHelper instance;

    @VisibleForTesting
    public AnonymousStatsHelper(Context context) {
        super(context, "hmstat_ano.db");
    }
}
