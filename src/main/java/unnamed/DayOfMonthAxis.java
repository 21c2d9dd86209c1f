package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The month chart's axis: one slot a day to the month's end, with the 1st, 8th, 15th, 22nd and
 * 29th labelled as month and day in the context's locale.
 */
public final class DayOfMonthAxis extends PeriodAxis {
    public final SimpleDateFormat format;

    public DayOfMonthAxis(Context context) {
        super(Calendar.DAY_OF_MONTH);
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        this.format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "Md"), locale);
    }

    @Override
    public int slotCount(Calendar start) {
        return start.getActualMaximum(Calendar.DAY_OF_MONTH) - start.get(Calendar.DAY_OF_MONTH) + 1;
    }

    @Override
    public String label(int slot, Calendar time) {
        return (time.get(Calendar.DAY_OF_MONTH) - 1) % 7 == 0 ? format.format(time.getTime()) : null;
    }
}
