package unnamed;

/**
 * A period's sleep as its analysis text reads it: the mean score, night length, stage shares,
 * wake-ups and falling-asleep minute (counted from the midnight before the night), the longest and
 * shortest night, the previous period's means, and the best and worst night. analysisType is 1
 * while the period has fewer nights than an analysis needs, 2 after.
 */
public final class SleepStatistics {
    /** The nights a period needs before its sleep is analysed. */
    public static final int MIN_NIGHTS = 3;

    public final int analysisType;
    public final int score;
    public final int lastScore;
    public final int avgSleepMinutes;
    public final int lastAvgSleepMinutes;
    public final int maxSleepMinutes;
    public final int minSleepMinutes;
    public final int deepPercent;
    public final int lightPercent;
    public final int remPercent;
    public final int awakeCount;
    public final int sleepStartMinute;
    public final int bestScore;
    public final long bestScoreTime;
    public final int worstScore;
    public final long worstScoreTime;

    public SleepStatistics(SleepSummary summary) {
        this.analysisType = summary.count < MIN_NIGHTS ? 1 : 2;
        this.score = summary.score;
        this.lastScore = summary.avgScore;
        this.avgSleepMinutes = summary.totalDurSum;
        this.lastAvgSleepMinutes = summary.avgTotalDur;
        this.maxSleepMinutes = summary.maxTotalDur;
        this.minSleepMinutes = summary.minTotalDur;
        this.deepPercent = summary.deepDur;
        this.lightPercent = summary.lightDur;
        this.remPercent = summary.remDur;
        this.awakeCount = summary.awakeCount;
        this.sleepStartMinute = summary.startIndexSum;
        this.bestScore = summary.maxScore;
        this.bestScoreTime = summary.maxScoreTime;
        this.worstScore = summary.minScore;
        this.worstScoreTime = summary.minScoreTime;
    }
}
