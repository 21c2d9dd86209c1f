package unnamed;

/** The sleep items that have an intro page. */
public enum SleepDetailType {
    DURATION,
    DEEP,
    LIGHT,
    REM,
    AWAKE,
    LATENCY,
    ONSET
}
