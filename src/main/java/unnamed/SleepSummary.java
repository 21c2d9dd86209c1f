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

    /*
     * A period's analysis (built by the statistics' analysis repository): the nights counted, the
     * sums and then means of score, stage shares, total, wake-ups and falling-asleep minute, the
     * longest and shortest night, the best and worst score with their days, and the previous
     * period's mean score and total.
     */
    public int count;
    public int score;
    public int deepDur;
    public int lightDur;
    public int remDur;
    public int totalDurSum;
    public int awakeCount;
    public int startIndexSum;
    public int maxTotalDur;
    public int minTotalDur = Integer.MAX_VALUE;
    public int maxScore;
    public int minScore = Integer.MAX_VALUE;
    public long maxScoreTime;
    public long minScoreTime;
    public int avgScore;
    public int avgTotalDur;

    public SleepSummary() {
    }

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
