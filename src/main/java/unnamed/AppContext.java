package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * The account screens' way to the host: its account delegate, device parameters and settings, as Koin holds them;
 * and the unit and date helpers of the sleep state-and-feel pages.
 */
public final class AppContext {
    private AppContext() {
    }

    /** The day key (yyyy-MM-dd) of a time, as the state-and-feel records are kept by. */
    public static String normalizeTime(long millis) {
        return TimeUtils.toSportDayKey(millis);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static AccountLifecycleDelegate getAccountService() {
        return TimeUtils.getAccountProvider();
    }

    public static CommonParams getDeviceService() {
        return TimeUtils.getChannelConfig();
    }

    public static ConfigParams getAppConfig() {
        return TimeUtils.getConfig();
    }
}
