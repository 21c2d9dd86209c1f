package unnamed;

/**
 * How the same-age chart labels each measure, by ordinal of DistributionType. The index maps pick
 * the labelled end points: 1 trims the empty categories at the ends (TimeUtils.minIndex and
 * maxIndex), any other value takes the list's ends. The label maps pick the text: 1 the measure's
 * own format (TimeUtils.formatValue), 2 a grouped number, any other value the plain number.
 */
public final class DistributionTypeMappings {
    public static final int[] firstIndexMapping = new int[DistributionType.values().length];
    public static final int[] lastIndexMapping = new int[DistributionType.values().length];
    public static final int[] firstLabelMapping = new int[DistributionType.values().length];
    public static final int[] lastLabelMapping = new int[DistributionType.values().length];

    static {
        // Times of day and durations have long empty tails; their ends are trimmed and shown as times.
        for (DistributionType type : new DistributionType[]{DistributionType.SLEEP_DURATION,
                DistributionType.SLEEP_DEEP_DURATION, DistributionType.SLEEP_START, DistributionType.ACTIVITY_TIME}) {
            firstIndexMapping[type.ordinal()] = 1;
            lastIndexMapping[type.ordinal()] = 1;
            firstLabelMapping[type.ordinal()] = 1;
            lastLabelMapping[type.ordinal()] = 1;
        }
        // Step counts run into the thousands.
        firstLabelMapping[DistributionType.ACTIVITY_STEP_TTL.ordinal()] = 2;
        lastLabelMapping[DistributionType.ACTIVITY_STEP_TTL.ordinal()] = 2;
    }
}
