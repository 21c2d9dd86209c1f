package com.xiaomi.hm.health.dataprocess;

/** Main-sleep start index and duration of each of the last days; slot 0 is yesterday. */
public class SleepFluctuationData {
    public final int[] mainSleepStartTime;
    public final int[] mainSleepDuration;
    public final int days;

    public SleepFluctuationData(int[] mainSleepStartTime, int[] mainSleepDuration, int days) {
        this.mainSleepStartTime = mainSleepStartTime;
        this.mainSleepDuration = mainSleepDuration;
        this.days = days;
    }
}
