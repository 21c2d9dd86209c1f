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

    public String getCode() {
        return value;
    }
}
