package com.xiaomi.hm.health.dataprocess;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Input of one day's processing (the day and the day before) and, after it, the results. */
public class ProcessData {
    private final SportDay sportDay;
    private final UserInfo userInfo;
    private int wholeTimeSleepDetection;
    private int daySleepDetectionStatus;
    private byte[] curData;
    private byte[] curHrData;
    private byte[] preData;
    private byte[] preHrData;
    private ModifySleepData modifySleepData;
    private SleepFluctuationData sleepFluctuationData;
    private SleepInfo sleepInfo;
    private StepsInfo stepInfo;

    public ProcessData(SportDay sportDay, UserInfo userInfo, int wholeTimeSleepDetection, int daySleepDetectionStatus) {
        this.sportDay = sportDay;
        this.userInfo = userInfo;
        this.wholeTimeSleepDetection = wholeTimeSleepDetection;
        this.daySleepDetectionStatus = daySleepDetectionStatus;
    }

    /** Kotlin default-argument form: bit 2 of mask leaves wholeTimeSleepDetection at 0, bit 3 daySleepDetectionStatus at 1. */
    public ProcessData(SportDay sportDay, UserInfo userInfo, int wholeTimeSleepDetection, int daySleepDetectionStatus,
                       int mask, DefaultConstructorMarker marker) {
        this(sportDay, userInfo, (mask & 4) != 0 ? 0 : wholeTimeSleepDetection, (mask & 8) != 0 ? 1 : daySleepDetectionStatus);
    }

    public SportDay getSportDay() {
        return sportDay;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getWholeTimeSleepDetection() {
        return wholeTimeSleepDetection;
    }

    public void setWholeTimeSleepDetection(int wholeTimeSleepDetection) {
        this.wholeTimeSleepDetection = wholeTimeSleepDetection;
    }

    public int getDaySleepDetectionStatus() {
        return daySleepDetectionStatus;
    }

    public void setDaySleepDetectionStatus(int daySleepDetectionStatus) {
        this.daySleepDetectionStatus = daySleepDetectionStatus;
    }

    public byte[] getCurData() {
        return curData;
    }

    public void setCurData(byte[] curData) {
        this.curData = curData;
    }

    public byte[] getCurHrData() {
        return curHrData;
    }

    public void setCurHrData(byte[] curHrData) {
        this.curHrData = curHrData;
    }

    public byte[] getPreData() {
        return preData;
    }

    public void setPreData(byte[] preData) {
        this.preData = preData;
    }

    public byte[] getPreHrData() {
        return preHrData;
    }

    public void setPreHrData(byte[] preHrData) {
        this.preHrData = preHrData;
    }

    public ModifySleepData getModifySleepData() {
        return modifySleepData;
    }

    public void setModifySleepData(ModifySleepData modifySleepData) {
        this.modifySleepData = modifySleepData;
    }

    public SleepFluctuationData getSleepFluctuationData() {
        return sleepFluctuationData;
    }

    public void setSleepFluctuationData(SleepFluctuationData sleepFluctuationData) {
        this.sleepFluctuationData = sleepFluctuationData;
    }

    public SleepInfo getSleepInfo() {
        return sleepInfo;
    }

    public void setSleepInfo(SleepInfo sleepInfo) {
        this.sleepInfo = sleepInfo;
    }

    public StepsInfo getStepInfo() {
        return stepInfo;
    }

    public void setStepInfo(StepsInfo stepInfo) {
        this.stepInfo = stepInfo;
    }
}
