package unnamed;

import java.util.Calendar;
import java.util.Locale;

/** Calendar and locale one-liners of the PAI week pager (the names are the expressions' texts). */
public final class InlineHelpers {
    private InlineHelpers() {
    }

    /** The millis after adding amount to the calendar field of time. */
    public static long addCalendarField(String name, long time, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    public static String getDefaultLocaleCountry(String localeText, String countryText) {
        return Locale.getDefault().getCountry();
    }

    public static long setFieldsAndGetMillis(Calendar calendar, int field1, int value1, int field2, int value2) {
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar.getTimeInMillis();
    }
}
