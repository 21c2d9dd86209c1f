package unnamed;

/**
 * One night's (or one nap's) sleep in minutes, as the stage info view shows it: total, deep,
 * light, awake and REM time, and whether the REM row is shown.
 */
public class SleepSummary {
    public int totalMinutes;
    public int deepSleepDuration;
    public int lightSleepDuration;
    public int wakeDuration;
    public int remSleepDuration;
    public boolean hasRemPhase;

    public SleepSummary(int totalMinutes, int deepSleepDuration, int lightSleepDuration, int wakeDuration,
                        int remSleepDuration, boolean hasRemPhase) {
        this.totalMinutes = totalMinutes;
        this.deepSleepDuration = deepSleepDuration;
        this.lightSleepDuration = lightSleepDuration;
        this.wakeDuration = wakeDuration;
        this.remSleepDuration = remSleepDuration;
        this.hasRemPhase = hasRemPhase;
    }
}
