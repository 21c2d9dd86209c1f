package com.xiaomi.hm.health.dataprocess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One night's sleep result. Indexes are minutes from the day's local midnight (the evening before
 * is negative); -1440 marks an index that is not set. Durations are minutes: remCount is light
 * sleep, nonRemCount deep sleep and dreamTime REM.
 */
public class SleepInfo implements Serializable {
    public static final int NO_INDEX = -1440;

    private final long timestamp;
    private SportDay sportDay;
    private int startIdx = NO_INDEX;
    private int uStartIdx = NO_INDEX;
    private int stopIdx = NO_INDEX;
    private int uStopIdx = NO_INDEX;
    private int remCount;
    private int nonRemCount;
    private int sleepCount;
    private int awakeCount;
    private int awakeNum;
    private int srcStartIdx = NO_INDEX;
    private int srcStopIdx = NO_INDEX;
    private int noSleepReason;
    private int hasSleep;
    private ArrayList<Integer> heartRates = new ArrayList<>();
    private ArrayList<Integer> breaths = new ArrayList<>();
    private int sleepFeeling;
    private ArrayList<StageSleep> stageSleep = new ArrayList<>();
    private ArrayList<StageSleep> oddStageSleep = new ArrayList<>();
    private float restHeartRate;
    private int dreamTime;
    private float sleepScore;
    private int intoSleepCount;
    private int lazyBedCount;
    private int turnOverCount;
    private int remSupport;
    private int shortSleepSupported;
    private int hasSleepPosResult;
    private int sleepPosOnStomach;
    private int sleepPosOnLeft;
    private int sleepPosOnRight;
    private int sleepPosOnBack;
    private Boolean is24Sleep = false;

    public SleepInfo(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setInfos(int startIdx, int uStartIdx, int stopIdx, int uStopIdx, int remCount, int nonRemCount,
                         int sleepCount, int awakeCount, int awakeNum, int srcStartIdx, int srcStopIdx,
                         int noSleepReason, int hasSleep, ArrayList heartRates, ArrayList breaths, int sleepFeeling) {
        this.startIdx = startIdx;
        this.uStartIdx = uStartIdx;
        this.stopIdx = stopIdx;
        this.uStopIdx = uStopIdx;
        this.remCount = remCount;
        this.nonRemCount = nonRemCount;
        this.sleepCount = sleepCount;
        this.awakeCount = awakeCount;
        this.awakeNum = awakeNum;
        this.srcStartIdx = srcStartIdx;
        this.srcStopIdx = srcStopIdx;
        this.noSleepReason = noSleepReason;
        this.hasSleep = hasSleep;
        this.heartRates = heartRates;
        this.breaths = breaths;
        this.sleepFeeling = sleepFeeling;
    }

    /** Records the user's edited window, given in milliseconds, as indexes of day. */
    public void setUserEditIdx(long startMillis, long stopMillis, SportDay day) {
        long dayStart = day.getTimestamp();
        this.uStartIdx = (int) ((startMillis - dayStart) / 60000L);
        this.uStopIdx = (int) ((stopMillis - dayStart) / 60000L);
    }

    public boolean isUsrEditSlpStart() {
        return uStartIdx != NO_INDEX;
    }

    public boolean isUsrEditSlpEnd() {
        return uStopIdx != NO_INDEX;
    }

    private Date dateOf(int idx) {
        return new Date(timestamp + idx * 60000L);
    }

    /** Start of sleep, the user's edit when there is one. */
    public Date getStartDate() {
        return dateOf(isUsrEditSlpStart() ? uStartIdx : startIdx);
    }

    public Date getStopDate() {
        return dateOf(isUsrEditSlpEnd() ? uStopIdx : stopIdx);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public SportDay getSportDay() {
        return sportDay;
    }

    public void setSportDay(SportDay sportDay) {
        this.sportDay = sportDay;
    }

    public int getStartIdx() {
        return startIdx;
    }

    public int getuStartIdx() {
        return uStartIdx;
    }

    public int getStopIdx() {
        return stopIdx;
    }

    public int getuStopIdx() {
        return uStopIdx;
    }

    public int getRemCount() {
        return remCount;
    }

    public int getNonRemCount() {
        return nonRemCount;
    }

    public int getSleepCount() {
        return sleepCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getAwakeNum() {
        return awakeNum;
    }

    public int getNoSleepReason() {
        return noSleepReason;
    }

    public boolean getHasSleep() {
        return hasSleep == 1;
    }

    public int getSleepFeeling() {
        return sleepFeeling;
    }

    public ArrayList<StageSleep> getStageSleep() {
        return stageSleep;
    }

    public void setStageSleep(ArrayList<StageSleep> stageSleep) {
        this.stageSleep = stageSleep;
    }

    public ArrayList<StageSleep> getOddStageSleep() {
        return oddStageSleep;
    }

    public void setOddStageSleep(ArrayList<StageSleep> oddStageSleep) {
        this.oddStageSleep = oddStageSleep;
    }

    public float getRestHeartRate() {
        return restHeartRate;
    }

    public void setRestHeartRate(float restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    public int getDreamTime() {
        return dreamTime;
    }

    public void setDreamTime(int dreamTime) {
        this.dreamTime = dreamTime;
    }

    public float getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(float sleepScore) {
        this.sleepScore = sleepScore;
    }

    public int getIntoSleepCount() {
        return intoSleepCount;
    }

    public void setIntoSleepCount(int intoSleepCount) {
        this.intoSleepCount = intoSleepCount;
    }

    public int getLazyBedCount() {
        return lazyBedCount;
    }

    public void setLazyBedCount(int lazyBedCount) {
        this.lazyBedCount = lazyBedCount;
    }

    public int getTurnOverCount() {
        return turnOverCount;
    }

    public void setTurnOverCount(int turnOverCount) {
        this.turnOverCount = turnOverCount;
    }

    public boolean isRemSupport() {
        return remSupport == 1;
    }

    public void setRemSupport(int remSupport) {
        this.remSupport = remSupport;
    }

    public boolean isShortSleepSupported() {
        return shortSleepSupported == 1;
    }

    public void setShortSleepSupported(int shortSleepSupported) {
        this.shortSleepSupported = shortSleepSupported;
    }

    /** A night the device itself detected (its own start and stop), not only an edit or naps. */
    public boolean hasNormalSleep() {
        return getHasSleep() && stopIdx > startIdx;
    }

    public boolean hasSleepPos() {
        return hasSleepPosResult == 1;
    }

    public void setHasSleepPosResult(int hasSleepPosResult) {
        this.hasSleepPosResult = hasSleepPosResult;
    }

    public void setSleepPosTime(int onStomach, int onLeft, int onRight, int onBack) {
        this.sleepPosOnStomach = onStomach;
        this.sleepPosOnLeft = onLeft;
        this.sleepPosOnRight = onRight;
        this.sleepPosOnBack = onBack;
    }

    /** The night's heart rates, one a minute (0 where none was measured). */
    public ArrayList<Integer> getHeartRates() {
        return heartRates;
    }

    public int getSleepPosOnStomach() {
        return sleepPosOnStomach;
    }

    public int getSleepPosOnLeft() {
        return sleepPosOnLeft;
    }

    public int getSleepPosOnRight() {
        return sleepPosOnRight;
    }

    public int getSleepPosOnBack() {
        return sleepPosOnBack;
    }

    public void setIs24Sleep(Boolean is24Sleep) {
        this.is24Sleep = is24Sleep;
    }

    @Override
    public String toString() {
        return "SleepInfo{day=" + sportDay + ", start=" + startIdx + ", stop=" + stopIdx + ", uStart=" + uStartIdx
                + ", uStop=" + uStopIdx + ", sleep=" + sleepCount + ", light=" + remCount + ", deep=" + nonRemCount
                + ", rem=" + dreamTime + ", awake=" + awakeCount + "/" + awakeNum + ", hasSleep=" + hasSleep + "}";
    }
}
