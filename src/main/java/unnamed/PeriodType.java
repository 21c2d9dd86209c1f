package unnamed;

/** The period that a history page covers. */
public enum PeriodType {
    WEEK,
    MONTH
}
