package com.xiaomi.hm.health.dataprocess;

/**
 * Stand-in for the band's native day-processing algorithm (the "dataProcess" library, which this
 * project does not have). It lets the code run: it gives the day a SleepInfo with no sleep found
 * and a StepsInfo with no steps, since the raw band bytes cannot be decoded without the library.
 */
public final class DataProcessor {
    private DataProcessor() {
    }

    public static void process(ProcessData data) {
        SleepInfo sleepInfo = new SleepInfo(data.getSportDay().getTimestamp());
        sleepInfo.setSportDay(data.getSportDay());
        StepsInfo stepsInfo = new StepsInfo();
        stepsInfo.setSportDay(data.getSportDay());
        data.setSleepInfo(sleepInfo);
        data.setStepInfo(stepsInfo);
    }
}
