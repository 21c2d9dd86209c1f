package unnamed;

/**
 * The measures whose spread among children of the same age and gender the statistic chart compares
 * a child's value with; the order is the one the server path switch (DurationTypeSwitchMap) reads.
 */
public enum DistributionType {
    ACTIVITY_STEP_TTL,
    SLEEP_DURATION,
    SLEEP_DEEP_DURATION,
    SLEEP_START,
    BODY_WEIGHT,
    BODY_HEIGHT,
    ACTIVITY_TIME;

    /** The type as the server is asked for it and echoes it back (itemType); the local rows are filed under it. */
    public final String value = name();

    /** The width of one category of the measure's distribution, in its unit (steps, minutes, kg, cm). */
    public final int step = stepOf(name());

    private static int stepOf(String name) {
        switch (name) {
            case "ACTIVITY_STEP_TTL":
                return 1000;
            case "SLEEP_DURATION":
            case "SLEEP_START":
                return 30;
            case "SLEEP_DEEP_DURATION":
            case "ACTIVITY_TIME":
                return 10;
            default:
                return 1;
        }
    }

    public String getCode() {
        return value;
    }
}
