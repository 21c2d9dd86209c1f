package unnamed;

/** Case table of the share date text, by CalendarMode ordinal: WEEK 1, MONTH 2, YEAR 3, DAY 4. */
public final class DateTimeSwitchMaps {
    public static final int[] rangeTextMap = ShareSwitchMaps.map(4, 1, 2, 3);

    private DateTimeSwitchMaps() {
    }
}
