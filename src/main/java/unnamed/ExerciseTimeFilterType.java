package unnamed;

/** The time filter of the exercise list: every record, this week's or this month's. */
public enum ExerciseTimeFilterType {
    ALL,
    WEEK,
    MONTH
}
