package com.xiaomi.hm.health.dataprocess;

/** One day's raw data from running shoes, with the steps that the processing reads from it. */
public class ShoesDaySportData {
    private final SportDay sportDay;
    private final byte[] binaryData;
    private StepsInfo stepsInfo;

    public ShoesDaySportData(SportDay sportDay, byte[] binaryData) {
        this.sportDay = sportDay;
        this.binaryData = binaryData;
    }

    public SportDay getSportDay() {
        return sportDay;
    }

    /** The day's bytes; empty when the day has none. */
    public byte[] getBinaryData() {
        return binaryData != null ? binaryData : new byte[0];
    }

    public StepsInfo getStepsInfo() {
        return stepsInfo;
    }

    public void setStepsInfo(StepsInfo stepsInfo) {
        this.stepsInfo = stepsInfo;
    }
}
