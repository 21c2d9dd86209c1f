package com.xiaomi.hm.health.dataprocess;

/**
 * Stand-in for the band's native day-processing algorithm (the "dataProcess" library, which this
 * project does not have). The raw band bytes cannot be decoded without it, so it hands back the
 * results the day already holds (those that the flow put on the data before processing: the
 * summary that the watch uploaded), and an empty sleep and step result where the day holds none.
 */
public final class DataProcessor {
    private DataProcessor() {
    }

    public static void process(ProcessData data) {
        if (data.getSleepInfo() == null) {
            SleepInfo sleepInfo = new SleepInfo(data.getSportDay().getTimestamp());
            sleepInfo.setSportDay(data.getSportDay());
            data.setSleepInfo(sleepInfo);
        }
        if (data.getStepInfo() == null) {
            StepsInfo stepsInfo = new StepsInfo();
            stepsInfo.setSportDay(data.getSportDay());
            data.setStepInfo(stepsInfo);
        }
    }
}
