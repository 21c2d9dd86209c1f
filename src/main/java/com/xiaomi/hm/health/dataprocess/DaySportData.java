package com.xiaomi.hm.health.dataprocess;

import java.util.Arrays;

/** One day's raw band data (activity bytes and heart-rate bytes) with its processed results. */
public class DaySportData {
    private final SportDay sportDay;
    private byte[] binaryData;
    private byte[] binaryHRData;
    private SleepInfo sleepInfo;
    private StepsInfo stepsInfo;

    public DaySportData(SportDay sportDay) {
        this.sportDay = sportDay;
    }

    public void fromBinaryWithHRData(byte[] data, byte[] hrData) {
        this.binaryData = data;
        this.binaryHRData = hrData;
    }

    /**
     * Folds other's bytes into this day: each payload takes the longer of the two, since a later
     * sync of the same day holds at least the minutes of an earlier one.
     */
    public void merge(DaySportData other) {
        if (other == null) {
            return;
        }
        binaryData = longer(binaryData, other.binaryData);
        binaryHRData = longer(binaryHRData, other.binaryHRData);
    }

    private static byte[] longer(byte[] mine, byte[] theirs) {
        if (theirs == null) return mine;
        if (mine == null || theirs.length > mine.length) return theirs;
        return mine;
    }

    public SportDay getSportDay() {
        return sportDay;
    }

    public String getKey() {
        return sportDay.getKey();
    }

    public long getTimestamp() {
        return sportDay.getTimestamp();
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    /** The bytes the processing reads; empty when the day has none. */
    public byte[] getAlgoBinaryData() {
        return binaryData != null ? binaryData : new byte[0];
    }

    public byte[] getBinaryHRData() {
        return binaryHRData;
    }

    public byte[] getBinaryHRDataOrigin() {
        return binaryHRData;
    }

    public SleepInfo getSleepInfo() {
        return sleepInfo;
    }

    public void setSleepInfo(SleepInfo sleepInfo) {
        this.sleepInfo = sleepInfo;
    }

    public StepsInfo getStepsInfo() {
        return stepsInfo;
    }

    public void setStepsInfo(StepsInfo stepsInfo) {
        this.stepsInfo = stepsInfo;
    }

    @Override
    public String toString() {
        return "DaySportData{" + sportDay + ", data=" + (binaryData == null ? 0 : binaryData.length)
                + ", hr=" + (binaryHRData == null ? 0 : binaryHRData.length) + "}";
    }
}
