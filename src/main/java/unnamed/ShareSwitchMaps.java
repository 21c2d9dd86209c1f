package unnamed;

/** Case tables of the share and summary texts of the sleep statistics, by CalendarMode ordinal. */
public final class ShareSwitchMaps {
    /** DAY 1, WEEK 2, MONTH 3, YEAR 4. */
    public static final int[] timeRangeMap = map(1, 2, 3, 4);
    /** WEEK, MONTH and YEAR give a date span; DAY a single date. */
    public static final int[] rangeTextMap = map(4, 1, 2, 3);
    /** WEEK and MONTH show daily sleep, YEAR the monthly daily average. */
    public static final int[] modeMap = map(0, 1, 2, 3);
    public static final int[] dateTextMap = map(0, 1, 2, 3);
    public static final int[] durationTitleMap = map(0, 1, 2, 3);
    public static final int[] shareTitleMap = map(0, 1, 2, 3);

    private ShareSwitchMaps() {
    }

    /** Values in CalendarMode order: DAY, WEEK, MONTH, YEAR; 0 is no case. */
    static int[] map(int day, int week, int month, int year) {
        int[] table = new int[CalendarMode.values().length];
        table[CalendarMode.DAY.ordinal()] = day;
        table[CalendarMode.WEEK.ordinal()] = week;
        table[CalendarMode.MONTH.ordinal()] = month;
        table[CalendarMode.YEAR.ordinal()] = year;
        return table;
    }
}
