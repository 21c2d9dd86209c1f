package unnamed;

import java.util.Locale;

/**
 * Build-wide flags of the account screens: this build serves mainland China, and the debug and
 * area settings come from the host's account settings and delegate.
 */
public final class BuildFlags {
    private BuildFlags() {
    }

    public static boolean getTARGET_REGION_CN() {
        return true;
    }

    public static ConfigParams getDebugConfig() {
        return TimeUtils.getConfig();
    }

    public static AccountLifecycleDelegate getAreaConfig() {
        return TimeUtils.getAccountProvider();
    }

    /** Whether a legal sentence gets a closing "."; Chinese, Japanese and Korean texts end with their own. */
    public static boolean shouldAppendPeriod() {
        String language = Locale.getDefault().getLanguage();
        return !"zh".equals(language) && !"ja".equals(language) && !"ko".equals(language);
    }

    /** Whether the locale writes the AM/PM marker after the hour ("10:30 PM"), not before it. */
    public static boolean isAmPmLast() {
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "hma");
        return pattern.indexOf('a') > pattern.indexOf('h');
    }
}
