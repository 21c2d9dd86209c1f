package unnamed;

/**
 * One night's sleep as the day pages show it. Durations are whole minutes, split into hours and
 * minutes: nonRem is the deep sleep, rem the light sleep, dreamTime the REM sleep and awakeCount the
 * time awake (as SleepDataUtil fills them from the night's stages).
 */
public class SleepRecord {
    public int awakeCount;
    public int awakeNum;
    public int sleepHour;
    public int sleepMinute;
    public int nonRemHour;
    public int nonRemMinute;
    public String startTime;
    public String startDate;
    public String stopTime;
    public String stopDate;
    public int remHour;
    public int remMinute;
    public int sleepFeeling;
    public int intoSleepCount;
    public int lazyBedCount;
    public int turnOverCount;
    public int dreamTime;
    public float sleepScore;
    public boolean noData;
    public boolean remSupport;

    /** The values in field order; the last argument is the mask of the values left to their defaults (0, null, false), which they are already. */
    public SleepRecord(int awakeCount, int awakeNum, int sleepHour, int sleepMinute, int nonRemHour, int nonRemMinute,
                       String startTime, String startDate, String stopTime, String stopDate, int remHour, int remMinute,
                       int sleepFeeling, int intoSleepCount, int lazyBedCount, int turnOverCount, int dreamTime,
                       int sleepScore, boolean noData, boolean remSupport, int defaults) {
        this.awakeCount = awakeCount;
        this.awakeNum = awakeNum;
        this.sleepHour = sleepHour;
        this.sleepMinute = sleepMinute;
        this.nonRemHour = nonRemHour;
        this.nonRemMinute = nonRemMinute;
        this.startTime = startTime;
        this.startDate = startDate;
        this.stopTime = stopTime;
        this.stopDate = stopDate;
        this.remHour = remHour;
        this.remMinute = remMinute;
        this.sleepFeeling = sleepFeeling;
        this.intoSleepCount = intoSleepCount;
        this.lazyBedCount = lazyBedCount;
        this.turnOverCount = turnOverCount;
        this.dreamTime = dreamTime;
        this.sleepScore = sleepScore;
        this.noData = noData;
        this.remSupport = remSupport;
    }

    public int getDeepHours() {
        return nonRemHour;
    }

    public int getDeepMinutes() {
        return nonRemMinute;
    }

    public int getLightHours() {
        return remHour;
    }

    public int getLightMinutes() {
        return remMinute;
    }

    public int getRemMinutes() {
        return dreamTime;
    }

    public int getSleepHours() {
        return sleepHour;
    }

    public float getScore() {
        return sleepScore;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public float getSleepScore() {
        return sleepScore;
    }

    public int getDeepTime() {
        return nonRemHour * 60 + nonRemMinute;
    }

    public int getLightTime() {
        return remHour * 60 + remMinute;
    }

    public int getRemTime() {
        return dreamTime;
    }

    public int getAwakeTime() {
        return awakeCount;
    }

    /** The minutes asleep. */
    public int totalMinutes() {
        return sleepHour * 60 + sleepMinute;
    }

    /** A night without sleep data. */
    public boolean isInvalid() {
        return noData;
    }

    @Override
    public String toString() {
        return "SleepRecord(" + startDate + " " + startTime + " - " + stopDate + " " + stopTime + ", " + totalMinutes()
                + " min, deep " + getDeepTime() + ", light " + getLightTime() + ", rem " + dreamTime + ", score " + sleepScore + ")";
    }
}
