package unnamed;

import android.view.View;

/** Layout-direction check of the chart view. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static boolean isRtlLayout(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The file name of a user's health database (AppDatabaseManager). */
    public static String getDbName(String userId) {
        return "origin_db_" + userId;
    }
}
