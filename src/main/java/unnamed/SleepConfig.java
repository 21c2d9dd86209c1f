package unnamed;

/** Which steps of the day's sleep analysis run (RHR, sleep scale, the TSW adjustments). */
public final class SleepConfig {
    public final boolean shouldAnalyzeRHR;
    public final boolean enableSleepScaleResult;
    public final boolean enableRestSleepTSW;
    public final boolean enableRemSleepTSW;
    public final boolean enableSleepEfficiencyTSW;
    public final boolean enableSkinAdjustTSW;
    public final boolean enableSleepScaleTSW;

    public SleepConfig(Builder builder) {
        shouldAnalyzeRHR = builder.shouldAnalyzeRHR;
        enableSleepScaleResult = builder.enableSleepScaleResult;
        enableRestSleepTSW = builder.enableRestSleepTSW;
        enableRemSleepTSW = builder.enableRemSleepTSW;
        enableSleepEfficiencyTSW = builder.enableSleepEfficiencyTSW;
        enableSkinAdjustTSW = builder.enableSkinAdjustTSW;
        enableSleepScaleTSW = builder.enableSleepScaleTSW;
    }

    public static final class Builder {
        public boolean shouldAnalyzeRHR;
        public boolean enableSleepScaleResult;
        public boolean enableRestSleepTSW;
        public boolean enableRemSleepTSW;
        public boolean enableSleepEfficiencyTSW;
        public boolean enableSkinAdjustTSW;
        public boolean enableSleepScaleTSW;
    }
}
