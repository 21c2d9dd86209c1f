package unnamed;

/**
 * The period a sleep page covers; also sent between the sleep pages as an extra. value is the
 * period's id in the day/week/month/year tabs (16 to 19).
 */
public enum CalendarMode {
    DAY(16),
    WEEK(17),
    MONTH(18),
    YEAR(19);

    public final int value;

    CalendarMode(int value) {
        this.value = value;
    }
}
