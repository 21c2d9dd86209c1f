package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/** The year chart's axis: twelve month slots, each labelled with its short month name. */
public final class YearAxis extends PeriodAxis {
    public YearAxis() {
        super(Calendar.MONTH);
    }

    @Override
    public int slotCount(Calendar start) {
        return 12;
    }

    @Override
    public String label(int slot, Calendar time) {
        return DateFormatSymbols.getInstance().getShortMonths()[time.get(Calendar.MONTH)];
    }
}
