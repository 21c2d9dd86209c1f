package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/** The week chart's axis: seven day slots, each labelled with its short weekday name. */
public final class WeekAxis extends PeriodAxis {
    public WeekAxis() {
        super(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int slotCount(Calendar start) {
        return 7;
    }

    @Override
    public String label(int slot, Calendar time) {
        return DateFormatSymbols.getInstance().getShortWeekdays()[time.get(Calendar.DAY_OF_WEEK)];
    }
}
