package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils2 {
    public static final String formatDate(long time) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; it
        // uses the default locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static final String formatDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance().a\u2026        time = date\n    }");
        return formatDate(instance.getTimeInMillis());
    }

    public static final String formatDateSlash(long time) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Returns midnight at the start of the week containing time, in the default time zone. The
     * week starts on Sunday (1) when the country equals Locale.ENGLISH's text, otherwise on Monday (2).
     */
    public static final long startOfWeek(long time) {
        Calendar instance = Calendar.getInstance();
        String country = InlineHelpers.getDefaultLocaleCountry("Locale.getDefault()", "Locale.getDefault().country");
        String locale = Locale.ENGLISH.toString();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH.toString()");
        boolean startsWithEnglish = StringsKt.equals(country, locale, false);
        Intrinsics.checkNotNullExpressionValue(instance, "calendar");
        int firstDay = 1;
        if (!startsWithEnglish) {
            firstDay = 2;
        }
        // The first day must be set before DAY_OF_WEEK is set, so the week is resolved
        // from that start.
        instance.setFirstDayOfWeek(firstDay);
        instance.setTimeInMillis(time);
        instance.set(Calendar.DAY_OF_WEEK, instance.getFirstDayOfWeek());
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        return InlineHelpers.setFieldsAndGetMillis(instance, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
    }
}
