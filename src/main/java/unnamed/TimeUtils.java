package unnamed;

import org.koin.core.Koin;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import org.koin.core.context.GlobalContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.jvm.JvmClassMappingKt;

/**
 * The application context (from the app's Koin root scope), date and time formatting through the
 * JDK and android.text.format, unit conversions and network state.
 */
public final class TimeUtils {

    /** The application context, read from Koin on first use. */
    public static Context appContext;

    private TimeUtils() {
    }

    public static Context getAppContext() {
        if (appContext == null) {
            appContext = (Context) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Context.class), null, null);
        }
        return appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }

    /** The account module's host delegate, settings and common parameters, as Koin holds them. */
    @SuppressWarnings("unchecked")
    private static <T> T fromKoin(Class<T> type) {
        return (T) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    public static AccountLifecycleDelegate getAccountProvider() {
        return fromKoin(AccountLifecycleDelegate.class);
    }

    public static AccountLifecycleDelegate getInstance() {
        return getAccountProvider();
    }

    public static AccountLifecycleDelegate getAccountModule() {
        return getAccountProvider();
    }

    public static ConfigParams getConfig() {
        return fromKoin(ConfigParams.class);
    }

    public static ConfigParams getAccountConfig() {
        return getConfig();
    }

    public static ConfigParams getRegionConfig() {
        return getConfig();
    }

    public static ConfigParams getPrivacyConfig() {
        return getConfig();
    }

    public static CommonParams getChannelConfig() {
        return fromKoin(CommonParams.class);
    }

    /** The account module's host delegate and the app's common parameters under the legal code's names. */
    public static AccountLifecycleDelegate getAccountHost() {
        return getAccountProvider();
    }

    public static AccountLifecycleDelegate get() {
        return getAccountProvider();
    }

    public static CommonParams getAppProvider() {
        return getChannelConfig();
    }

    /** Shows the screen's status dialog with the given message. */
    public static void showLoading(DialogContainer container, int messageRes) {
        container.showLoading(messageRes);
    }

    /** Shows the status dialog's failure with the account server's text for the status. */
    public static void handleError(DialogContainer container, int statusCode) {
        container.getStatusDialog().showFailure(com.normezo.passport.api.error.ErrorMsg.mapErrMsg4SigninRsp(statusCode), null);
    }

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The day key, yyyy-MM-dd. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** The time of day, 12 or 24 hours as the device is set. */
    public static String formatDate(Context context, Date date) {
        return android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    public static String toDateString(long millis) {
        return formatDate(millis);
    }

    /** Full date and time, for logs. */
    public static String formatTime(long millis) {
        return formatDate("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String formatMillis(long millis) {
        return formatTime(millis);
    }

    /** A record's start or stop as a clock time in the device's 12/24-hour setting. */
    public static String recordDate(Context context, Date date) {
        return android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    public static String formatDateTime(Context context, Date date) {
        return formatDateTime(context, date.getTime(), true);
    }

    public static String formatDateTime(Context context, Date date, boolean showYear) {
        return formatDateTime(context, date.getTime(), showYear);
    }

    public static String formatDateTime(Context context, long millis, boolean showYear) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                | (showYear ? DateUtils.FORMAT_SHOW_YEAR : DateUtils.FORMAT_NO_YEAR);
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /** Month and day without the year; abbreviated month names or numbers. */
    public static String formatShortDate(Context context, Date date, boolean abbreviated) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                | (abbreviated ? DateUtils.FORMAT_ABBREV_MONTH : DateUtils.FORMAT_NUMERIC_DATE);
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    /** A time in seconds or milliseconds, as milliseconds (a value below 10^11 counts as seconds). */
    public static long normalizeTime(long time) {
        return time < 100000000000L ? time * 1000L : time;
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000L;
    }

    public static long millisToSeconds(long millis) {
        return millis / 1000L;
    }

    /** Milliseconds to the seconds that the heart-rate tables keep. */
    public static long toSeconds(long millis) {
        return millis / 1000L;
    }

    public static long toEpochMillis(long millis) {
        return toSeconds(millis);
    }

    public static long toMillis(long millis) {
        return toSeconds(millis);
    }

    public static String getTimeZoneDatabaseVersion() {
        return TimeZone.getDefault().getID();
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** The tip shown when a share target's app is not on the device, naming the target. */
    public static String getUninstalledTip(Context context, ShareItem item) {
        return context.getString(com.normezo.kwatchmanager.component.R.string.share_uninstall_client)
                + " (" + context.getString(item.label) + ")";
    }

    /** Rethrows the errors that must not be swallowed (VirtualMachineError, ThreadDeath, LinkageError). */
    public static void throwIfFatal(Throwable t) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(t);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
    /** The distribution channel that the manifest names (meta-data hm_channel), or null. */
    public static String getAppChannel(Context context) {
        try {
            android.os.Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("hm_channel");
        } catch (Exception e) {
            return null;
        }
    }

    /** The phone's system build, read from its build properties. */
    public static RomInfo getRomInfo(Context context) throws Exception {
        RomPropertyReader reader = new RomPropertyReader();
        RomInfo info = new RomInfo();
        info.version = reader.getRomProperty("ro.build.display.id");
        info.baseVersion = reader.getRomProperty("ro.build.version.release");
        info.detail.put("ro.build.version.incremental", reader.getRomProperty("ro.build.version.incremental"));
        info.detail.put("ro.product.manufacturer", reader.getRomProperty("ro.product.manufacturer"));
        return info;
    }

    /**
     * Keeps the user whose heart rate is on show as the Koin property "heart_rate_user_key", which
     * the heart-rate scope reads (HeartRateKoinModule.getHeartRateUser).
     */
    public static void saveHeartRate(com.normezo.heartrate.model.UserOfHeartRate user) {
        GlobalContext.INSTANCE.get().setProperty("heart_rate_user_key", user);
    }

    /** Dark status-bar icons, for the pages whose title bar is light. */
    public static void applyStatusBarStyle(android.app.Activity activity) {
        SleepViewsKt.applyPageStyle(activity);
    }

    /** A duration in minutes as value and unit pairs for a UnitTextView: "7", "h", "30", "min". */
    public static String[] formatDurationParts(int minutes, Context context) {
        String hour = context.getString(com.normezo.kwatchmanager.component.R.string.unit_hour);
        String min = context.getString(com.normezo.kwatchmanager.component.R.string.unit_min_long);
        return minutes >= 60 ? new String[]{String.valueOf(minutes / 60), hour, String.valueOf(minutes % 60), min}
                : new String[]{String.valueOf(minutes), min};
    }

    /** The first category of a distribution that any child falls in; 0 when none does. */
    public static int minIndex(java.util.List<com.normezo.health.statisticdata.model.StatisticDataModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCount() > 0) return i;
        }
        return 0;
    }

    /** The last category of a distribution that any child falls in; the last one when none does. */
    public static int maxIndex(java.util.List<com.normezo.health.statisticdata.model.StatisticDataModel> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getCount() > 0) return i;
        }
        return list.size() - 1;
    }

    /**
     * A distribution's category as its measure reads: a bedtime (minutes from the sleep day's
     * midnight, past 1440 on the next day) as HH:mm, a duration in minutes as h:mm, steps grouped
     * in thousands, and weights and heights as the plain number.
     */
    public static String formatValue(DistributionType type, int value) {
        switch (type) {
            case SLEEP_START:
                int minuteOfDay = ((value % 1440) + 1440) % 1440;
                return String.format(java.util.Locale.getDefault(), "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60);
            case SLEEP_DURATION:
            case SLEEP_DEEP_DURATION:
            case ACTIVITY_TIME:
                return String.format(java.util.Locale.getDefault(), "%d:%02d", value / 60, value % 60);
            case ACTIVITY_STEP_TTL:
                return formatNumber(value);
            default:
                return String.valueOf(value);
        }
    }

    /** A whole number grouped in thousands the locale's way, e.g. 12,000. */
    public static String formatNumber(int value) {
        return java.text.NumberFormat.getIntegerInstance().format(value);
    }

    /** A day's date as the device's locale writes it, with or without the year. */
    public static String formatDate(Context context, Date date, boolean withYear) {
        int flags = DateUtils.FORMAT_SHOW_DATE | (withYear ? DateUtils.FORMAT_SHOW_YEAR : DateUtils.FORMAT_NO_YEAR);
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    /** The sport-day key (yyyy-MM-dd) of the day that holds the given time. */
    public static String toSportDayKey(long millis) {
        return formatDate(millis);
    }

    /** The clock time of a date, HH:mm. */
    public static String formatHourMinute(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /** A date's day as the device's locale writes it. */
    public static String formatLocalDate(Context context, Date date) {
        return formatDate(context, date, true);
    }

    /** The day key (yyyy-MM-dd) of a time, as the day pages name their day. */
    public static String getStringOf(long millis) {
        return toSportDayKey(millis);
    }

    /** Minutes as hours and minutes with their units, "1 h 25 min". */
    public static String formatMinutes(int minutes, Context context) {
        return android.text.TextUtils.join(" ", formatDurationParts(minutes, context));
    }

    /** The host's common parameters under the name the server switcher uses (it re-inits their HTTP config). */
    public static CommonParams getConfigManager() {
        return getChannelConfig();
    }

    /** A minute of the day (wrapped into 0..1439, so -60 is 23:00) as a clock time in the device's 12/24-hour setting. */
    public static String formatTime(Context context, int minuteOfDay) {
        int minute = ((minuteOfDay % 1440) + 1440) % 1440;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minute / 60);
        calendar.set(Calendar.MINUTE, minute % 60);
        String pattern = android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** Whether a touch falls on the view: the event's point (window coordinates) within the view's place in its window. */
    public static boolean contains(View view, android.view.MotionEvent event) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return within(event.getX() - at[0], event.getY() - at[1], view);
    }

    /** The same test as contains, which a matcher inverts for a touch outside the view. */
    public static boolean hitTest(View view, android.view.MotionEvent event) {
        return contains(view, event);
    }

    /** Whether a touch falls on the view, by the event's screen point and the view's place on the screen. */
    public static boolean containsRaw(View view, android.view.MotionEvent event) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return within(event.getRawX() - at[0], event.getRawY() - at[1], view);
    }

    private static boolean within(float x, float y, View view) {
        return x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight();
    }
}
