/*
 * Holds one summary record as a tree of plain mutable objects that Gson maps to and from JSON,
 * with each @SerializedName giving the short key a field uses. HmSummary owns one Sleep, Steps,
 * Hrs, EMet and EStep, all created in its constructor, and the nested Stage and Active types fill
 * the arrays inside Sleep and Steps. Nothing here computes or checks a value: each getter returns
 * its field as stored and each setter overwrites it. Gson uses a no-argument constructor when one
 * exists, so the defaults set there stay in place for any key missing from the input.
 */
package com.normezo.activitydata.dc.dto;

import com.normezo.activitydata.dc.config.DcConfigManager;

import java.util.Calendar;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

/**
 * Its fields are public and also reachable through bean-style accessors. Both paths read and write
 * the same storage, so a direct field write is seen by the getter and the reverse.
 */
public final class HmSummary {
    /**
     * Starts as an empty string rather than null, as fv does. sn is never set here and stays null.
     */
    @SerializedName("av")
    public String av;
    @SerializedName("emet")
    public EMet eMet;
    @SerializedName("estep")
    public EStep eStep;
    @SerializedName("fv")
    public String fv;
    /**
     * Defaults to 1680 in the constructor. The JSON key is calGoal, not the field name, so
     * renaming the field leaves the JSON unchanged. Editing the annotation stops previously
     * written JSON from mapping onto this field.
     */
    @SerializedName("calGoal")
    public int goalCalories;
    /**
     * Defaults to 8000 in the constructor and travels under the JSON key goal.
     */
    @SerializedName("goal")
    public int goalSteps;
    @SerializedName("hrs")
    public Hrs hrs;
    @SerializedName("isNetEmpty")
    public boolean isNetEmpty;
    public boolean isProcessed;
    @SerializedName("slp")
    public Sleep sleep;
    @SerializedName("sn")
    public String sn;
    @SerializedName("stp")
    public Steps steps;
    /**
     * Seconds east of UTC, taken from the raw offset in the constructor: a UTC+8 default zone
     * gives 28800 and UTC-5 gives -18000. It is a bare int, so the zone's identity and
     * daylight-saving rules are not carried with it.
     */
    @SerializedName("tz")
    public int timeZone;
    /**
     * Runs each time an HmSummary is built, before the constructor body, by asking
     * DcConfigManager.INSTANCE. A value read from JSON under key v then overwrites it.
     */
    @SerializedName("v")
    public int version = DcConfigManager.INSTANCE.getSummaryVersion();

    /**
     * Static nested, so it can be created without an HmSummary, unlike Steps, Hrs, EMet and EStep.
     * Those are inner classes and need an enclosing instance.
     */
    public static final class Sleep {
        @SerializedName("wk")
        public int awakeDur;

        @SerializedName("ads")
        public float awakeDurationScore;

        @SerializedName("wkn")
        public int awakeNum;

        @SerializedName("ans")
        public float awakeNumScore;

        @SerializedName("dp")
        public int deepDur;

        @SerializedName("dsrs")
        public float deepSleepRatioScore;

        @SerializedName("sdfs")
        public float durationFluctuationScore;

        @SerializedName("ed")
        public long endTime;

        /**
         * Stored apart from the four boxed position fields. Nothing here sets this flag from them
         * or clears them when it is false.
         */
        @SerializedName("has_pos_result")
        public boolean hasSleepPosResult;

        @SerializedName("is")
        public int intoSleepCount;

        @SerializedName("lb")
        public int lazyBedCount;

        @SerializedName("lt")
        public int lightDur;

        /**
         * A plain int code with no constants defined in this class. An unset int field also reads
         * 0, so a stored 0 cannot be told apart from one never written; the same holds for
         * reasonOfRestHRFailure.
         */
        @SerializedName("nosr")
        public int noSleepReason;

        /**
         * Uses the same Stage shape as stage but under its own key. Sleep has no constructor, so
         * both arrays start null until set or read from JSON.
         */
        @SerializedName("odd_stage")
        public Stage[] oddStage;

        @SerializedName("qs")
        public float questionaireScore;

        @SerializedName("rhrfr")
        public int reasonOfRestHRFailure;

        @SerializedName("dt")
        public int remDur;

        @SerializedName("rrs")
        public float remRatioScore;

        @SerializedName("rhr")
        public float restHeartRate;

        @SerializedName("sds")
        public float sleepDurationScore;

        /**
         * Boxed, like the other three position fields, so null can mean no value, distinct from
         * zero. Gson leaves null fields out of its output by default.
         */
        @SerializedName("spob")
        public Integer sleepPosOnBack;

        @SerializedName("spol")
        public Integer sleepPosOnLeft;

        @SerializedName("spor")
        public Integer sleepPosOnRight;

        @SerializedName("spos")
        public Integer sleepPosOnStomach;

        @SerializedName("sqi")
        public float sleepQualityIndex;

        @SerializedName("sss")
        public float sleepStartScore;

        @SerializedName("stage")
        public Stage[] stage;

        @SerializedName("ssfs")
        public float startFluctuationScore;

        @SerializedName("st")
        public long startTime;

        @SerializedName("to")
        public int turnOverCount;

        /**
         * Boxed like the sleep-position fields, so it may be null where an int field would read 0.
         */
        @SerializedName("selected")
        public Integer selected;
        
        @SerializedName("shortSleepSupported")
        public boolean shortSleepSupported;

        /**
         * Reached through isRemSupport() and setRemSupport(). Only the setter name drops the is
         * prefix.
         */
        @SerializedName("isRemSupport")
        public boolean isRemSupport;

        public final int getAwakeDur() {
            return awakeDur;
        }

        public final void setAwakeDur(int awakeDur) {
            this.awakeDur = awakeDur;
        }

        public final float getAwakeDurationScore() {
            return awakeDurationScore;
        }

        public final void setAwakeDurationScore(float awakeDurationScore) {
            this.awakeDurationScore = awakeDurationScore;
        }

        public final int getAwakeNum() {
            return awakeNum;
        }

        public final void setAwakeNum(int awakeNum) {
            this.awakeNum = awakeNum;
        }

        public final float getAwakeNumScore() {
            return awakeNumScore;
        }

        public final void setAwakeNumScore(float awakeNumScore) {
            this.awakeNumScore = awakeNumScore;
        }

        public final int getDeepDur() {
            return deepDur;
        }

        public final void setDeepDur(int deepDur) {
            this.deepDur = deepDur;
        }

        public final float getDeepSleepRatioScore() {
            return deepSleepRatioScore;
        }

        public final void setDeepSleepRatioScore(float deepSleepRatioScore) {
            this.deepSleepRatioScore = deepSleepRatioScore;
        }

        public final float getDurationFluctuationScore() {
            return durationFluctuationScore;
        }

        public final void setDurationFluctuationScore(float durationFluctuationScore) {
            this.durationFluctuationScore = durationFluctuationScore;
        }

        public final long getEndTime() {
            return endTime;
        }

        public final void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public final boolean getHasSleepPosResult() {
            return hasSleepPosResult;
        }

        public final void setHasSleepPosResult(boolean hasSleepPosResult) {
            this.hasSleepPosResult = hasSleepPosResult;
        }

        public final int getIntoSleepCount() {
            return intoSleepCount;
        }

        public final void setIntoSleepCount(int intoSleepCount) {
            this.intoSleepCount = intoSleepCount;
        }

        public final int getLazyBedCount() {
            return lazyBedCount;
        }

        public final void setLazyBedCount(int lazyBedCount) {
            this.lazyBedCount = lazyBedCount;
        }

        public final int getLightDur() {
            return lightDur;
        }

        public final void setLightDur(int lightDur) {
            this.lightDur = lightDur;
        }

        public final int getNoSleepReason() {
            return noSleepReason;
        }

        public final void setNoSleepReason(int noSleepReason) {
            this.noSleepReason = noSleepReason;
        }

        /**
         * Returns the stored array itself, not a copy, so element changes a caller makes are
         * visible through this Sleep.
         */
        public final Stage[] getOddStage() {
            return oddStage;
        }

        public final void setOddStage(Stage[] oddStage) {
            this.oddStage = oddStage;
        }

        public final float getQuestionaireScore() {
            return questionaireScore;
        }

        public final void setQuestionaireScore(float questionaireScore) {
            this.questionaireScore = questionaireScore;
        }

        public final int getReasonOfRestHRFailure() {
            return reasonOfRestHRFailure;
        }

        public final void setReasonOfRestHRFailure(int reasonOfRestHRFailure) {
            this.reasonOfRestHRFailure = reasonOfRestHRFailure;
        }

        public final int getRemDur() {
            return remDur;
        }

        public final void setRemDur(int remDur) {
            this.remDur = remDur;
        }

        public final float getRemRatioScore() {
            return remRatioScore;
        }

        public final void setRemRatioScore(float remRatioScore) {
            this.remRatioScore = remRatioScore;
        }

        /**
         * Boolean getter with the is prefix, while getHasSleepPosResult and getShortSleepSupported
         * use get. Callers must use the name each one actually has.
         */
        public final boolean isRemSupport() {
            return isRemSupport;
        }

        public final void setRemSupport(boolean isRemSupport) {
            this.isRemSupport = isRemSupport;
        }

        public final float getRestHeartRate() {
            return restHeartRate;
        }

        public final void setRestHeartRate(float restHeartRate) {
            this.restHeartRate = restHeartRate;
        }

        public final Integer getSelected() {
            return selected;
        }

        public final void setSelected(Integer selected) {
            this.selected = selected;
        }

        public final boolean getShortSleepSupported() {
            return shortSleepSupported;
        }

        public final void setShortSleepSupported(boolean shortSleepSupported) {
            this.shortSleepSupported = shortSleepSupported;
        }

        public final float getSleepDurationScore() {
            return sleepDurationScore;
        }

        public final void setSleepDurationScore(float sleepDurationScore) {
            this.sleepDurationScore = sleepDurationScore;
        }

        /**
         * May return null. Assigning the result to an int unboxes it and throws
         * NullPointerException when no value is stored; the same applies to the other three
         * position getters and getSelected.
         */
        public final Integer getSleepPosOnBack() {
            return sleepPosOnBack;
        }

        public final void setSleepPosOnBack(Integer sleepPosOnBack) {
            this.sleepPosOnBack = sleepPosOnBack;
        }

        public final Integer getSleepPosOnLeft() {
            return sleepPosOnLeft;
        }

        public final void setSleepPosOnLeft(Integer sleepPosOnLeft) {
            this.sleepPosOnLeft = sleepPosOnLeft;
        }

        public final Integer getSleepPosOnRight() {
            return sleepPosOnRight;
        }

        public final void setSleepPosOnRight(Integer sleepPosOnRight) {
            this.sleepPosOnRight = sleepPosOnRight;
        }

        public final Integer getSleepPosOnStomach() {
            return sleepPosOnStomach;
        }

        public final void setSleepPosOnStomach(Integer sleepPosOnStomach) {
            this.sleepPosOnStomach = sleepPosOnStomach;
        }

        public final float getSleepQualityIndex() {
            return sleepQualityIndex;
        }

        public final void setSleepQualityIndex(float sleepQualityIndex) {
            this.sleepQualityIndex = sleepQualityIndex;
        }

        public final float getSleepStartScore() {
            return sleepStartScore;
        }

        public final void setSleepStartScore(float sleepStartScore) {
            this.sleepStartScore = sleepStartScore;
        }

        /**
         * Hands back the live array, as getOddStage does, so sorting or editing it changes this
         * record.
         */
        public final Stage[] getStage() {
            return stage;
        }

        public final void setStage(Stage[] stage) {
            this.stage = stage;
        }

        public final float getStartFluctuationScore() {
            return startFluctuationScore;
        }

        public final void setStartFluctuationScore(float startFluctuationScore) {
            this.startFluctuationScore = startFluctuationScore;
        }

        public final long getStartTime() {
            return startTime;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final int getTurnOverCount() {
            return turnOverCount;
        }

        public final void setTurnOverCount(int turnOverCount) {
            this.turnOverCount = turnOverCount;
        }

        /**
         * One segment of a sleep record with an int mode and int start and stop. No code here
         * checks that start precedes stop or limits mode to a set of values.
         */
        public static final class Stage {
            @SerializedName("mode")
            public int mode;

            @SerializedName("start")
            public int start;

            @SerializedName("stop")
            public int stop;

            public final int getMode() {
                return mode;
            }

            public final void setMode(int mode) {
                this.mode = mode;
            }

            public final int getStart() {
                return start;
            }

            public final void setStart(int start) {
                this.start = start;
            }

            public final int getStop() {
                return stop;
            }

            public final void setStop(int stop) {
                this.stop = stop;
            }
        }
    }

    /**
     * Inner class, so each Steps holds a hidden reference to the HmSummary that made it. Code
     * outside this file must write summary.new Steps() to build one.
     */
    public final class Steps {
        /**
         * Left null until set. HmSummary's constructor builds a Steps but fills neither this array
         * nor stage.
         */
        @SerializedName("active")
        public Active[] active;

        @SerializedName("bcal")
        public float basalCalories;

        @SerializedName("cal")
        public float calories;

        @SerializedName("dis")
        public int distance;

        @SerializedName("rcal")
        public float runCalories;

        @SerializedName("runDist")
        public int runDistance;

        @SerializedName("rn")
        public int runtime;

        /**
         * Holds Steps.Stage, a different type from Sleep.Stage despite the shared simple name and
         * JSON key.
         */
        @SerializedName("stage")
        public Stage[] stage;

        /**
         * Total under key ttl. The name steps appears at three levels (HmSummary, Steps,
         * Steps.Stage), so the holding object decides which count a given steps is.
         */
        @SerializedName("ttl")
        public int steps;

        @SerializedName("wcal")
        public float walkCalories;

        @SerializedName("wk")
        public int walktime;

        /**
         * Inner class of Steps, so creating one needs a Steps, which in turn needs an HmSummary.
         */
        public final class Active {
            @SerializedName("cal")
            public int cal;

            @SerializedName("dis")
            public int dis;

            @SerializedName("mode")
            public int mode;

            @SerializedName("start")
            public int start;

            @SerializedName("step")
            public int step;

            @SerializedName("stop")
            public int stop;

            public final int getCal() {
                return cal;
            }

            public final void setCal(int cal) {
                this.cal = cal;
            }

            public final int getDis() {
                return dis;
            }

            public final void setDis(int dis) {
                this.dis = dis;
            }

            public final int getMode() {
                return mode;
            }

            public final void setMode(int mode) {
                this.mode = mode;
            }

            public final int getStart() {
                return start;
            }

            public final void setStart(int start) {
                this.start = start;
            }

            public final int getStep() {
                return step;
            }

            public final void setStep(int step) {
                this.step = step;
            }

            public final int getStop() {
                return stop;
            }

            public final void setStop(int stop) {
                this.stop = stop;
            }
        }

        /**
         * calories here is a float while Active.cal is an int. Casting one to the other drops the
         * fraction: 12.9 becomes 12.
         */
        public final class Stage {
            @SerializedName("count")
            public int count;

            @SerializedName("cal")
            public float calories;

            @SerializedName("dis")
            public int dis;
            @SerializedName("step")
            public int steps;

            @SerializedName("time")
            public int time;

            public final float getCalories() {
                return calories;
            }

            public final void setCalories(float calories) {
                this.calories = calories;
            }

            public final int getCount() {
                return count;
            }

            public final void setCount(int count) {
                this.count = count;
            }

            public final int getDis() {
                return dis;
            }

            public final void setDis(int dis) {
                this.dis = dis;
            }

            public final int getSteps() {
                return steps;
            }

            public final void setSteps(int steps) {
                this.steps = steps;
            }

            public final int getTime() {
                return time;
            }

            public final void setTime(int time) {
                this.time = time;
            }
        }

        /**
         * Returns the stored array reference. Replacing it needs setActive, while editing elements
         * affects this Steps directly.
         */
        public final Active[] getActive() {
            return active;
        }

        public final void setActive(Active[] active) {
            this.active = active;
        }

        public final float getBasalCalories() {
            return basalCalories;
        }

        public final void setBasalCalories(float basalCalories) {
            this.basalCalories = basalCalories;
        }

        public final float getCalories() {
            return calories;
        }

        public final void setCalories(float calories) {
            this.calories = calories;
        }

        public final int getDistance() {
            return distance;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final float getRunCalories() {
            return runCalories;
        }

        public final void setRunCalories(float runCalories) {
            this.runCalories = runCalories;
        }

        public final int getRunDistance() {
            return runDistance;
        }

        public final void setRunDistance(int runDistance) {
            this.runDistance = runDistance;
        }

        public final int getRuntime() {
            return runtime;
        }

        public final void setRuntime(int runtime) {
            this.runtime = runtime;
        }

        public final Stage[] getStage() {
            return stage;
        }

        public final void setStage(Stage[] stage) {
            this.stage = stage;
        }

        public final int getSteps() {
            return steps;
        }

        public final void setSteps(int steps) {
            this.steps = steps;
        }

        public final float getWalkCalories() {
            return walkCalories;
        }

        public final void setWalkCalories(float walkCalories) {
            this.walkCalories = walkCalories;
        }

        public final int getWalktime() {
            return walktime;
        }

        public final void setWalktime(int walktime) {
            this.walktime = walktime;
        }
    }

    /**
     * Inner class with heart-rate totals. Its rhr and rhrfr keys repeat those in Sleep, but the
     * two objects keep separate fields and nothing here keeps them equal.
     */
    public final class Hrs {
        @SerializedName("avgHrAd")
        public int avgHrAllDay;
        @SerializedName("avgHrS")
        public int avgHrSleep;
        @SerializedName("avgHrW")
        public int avgHrWak;
        @SerializedName("hbAd")
        public int hBeatAllDay;
        @SerializedName("rhrfr")
        public int reasonOfRestHRFailure;
        @SerializedName("rhr")
        public float restHeartRate;
        /**
         * Starts as an empty array rather than null, so callers can read its length or loop over
         * it without a null check. That holds unless setRhrScale(null) has been called.
         */
        @SerializedName("rhrScale")
        public int[] rhrScale = new int[0];

        public final int getAvgHrAllDay() {
            return avgHrAllDay;
        }

        public final void setAvgHrAllDay(int avgHrAllDay) {
            this.avgHrAllDay = avgHrAllDay;
        }

        public final int getAvgHrSleep() {
            return avgHrSleep;
        }

        public final void setAvgHrSleep(int avgHrSleep) {
            this.avgHrSleep = avgHrSleep;
        }

        public final int getAvgHrWak() {
            return avgHrWak;
        }

        public final void setAvgHrWak(int avgHrWak) {
            this.avgHrWak = avgHrWak;
        }

        public final int getHBeatAllDay() {
            return hBeatAllDay;
        }

        public final void setHBeatAllDay(int hBeatAllDay) {
            this.hBeatAllDay = hBeatAllDay;
        }

        public final int getReasonOfRestHRFailure() {
            return reasonOfRestHRFailure;
        }

        public final void setReasonOfRestHRFailure(int reasonOfRestHRFailure) {
            this.reasonOfRestHRFailure = reasonOfRestHRFailure;
        }

        public final float getRestHeartRate() {
            return restHeartRate;
        }

        public final void setRestHeartRate(float restHeartRate) {
            this.restHeartRate = restHeartRate;
        }

        /**
         * Returns the array itself, so writes into it change this Hrs.
         */
        public final int[] getRhrScale() {
            return rhrScale;
        }

        public final void setRhrScale(int[] rhrScale) {
            this.rhrScale = rhrScale;
        }
    }

    /**
     * Inner class holding two float totals under keys him and mim. Both read 0 until set.
     */
    public final class EMet {
        @SerializedName("him")
        public float highIntensityMet;
        @SerializedName("mim")
        public float midIntensityMet;

        public final float getHighIntensityMet() {
            return highIntensityMet;
        }

        public final void setHighIntensityMet(float highIntensityMet) {
            this.highIntensityMet = highIntensityMet;
        }

        public final float getMidIntensityMet() {
            return midIntensityMet;
        }

        public final void setMidIntensityMet(float midIntensityMet) {
            this.midIntensityMet = midIntensityMet;
        }
    }

    /**
     * Fourteen int counters and times under short keys, all starting at 0. Nothing here relates
     * them to each other or to the totals in Steps.
     */
    public final class EStep {
        @SerializedName("act")
        public int activityTimes;
        @SerializedName("eacty")
        public int effectiveActyMinTime;
        @SerializedName("estp")
        public int effectiveSteps;
        @SerializedName("fws")
        public int fastWalkSteps;
        @SerializedName("fwt")
        public int fastWalkTime;
        @SerializedName("iacty")
        public int invalidActyMinTime;
        @SerializedName("istp")
        public int invalidSteps;
        @SerializedName("lst")
        public int lieSitTimes;
        @SerializedName("rs")
        public int runSteps;
        @SerializedName("rt")
        public int runTime;
        @SerializedName("sedentary")
        public int sedentary;
        @SerializedName("sws")
        public int slowWalkSteps;
        @SerializedName("swt")
        public int slowWalkTime;
        @SerializedName("sdt")
        public int standTimes;

        /**
         * Each accessor below reads or writes one field with no checks, so negative or
         * inconsistent values pass through unchanged.
         */
        public final int getActivityTimes() {
            return activityTimes;
        }

        public final void setActivityTimes(int activityTimes) {
            this.activityTimes = activityTimes;
        }

        public final int getEffectiveActyMinTime() {
            return effectiveActyMinTime;
        }

        public final void setEffectiveActyMinTime(int effectiveActyMinTime) {
            this.effectiveActyMinTime = effectiveActyMinTime;
        }

        public final int getEffectiveSteps() {
            return effectiveSteps;
        }

        public final void setEffectiveSteps(int effectiveSteps) {
            this.effectiveSteps = effectiveSteps;
        }

        public final int getFastWalkSteps() {
            return fastWalkSteps;
        }

        public final void setFastWalkSteps(int fastWalkSteps) {
            this.fastWalkSteps = fastWalkSteps;
        }

        public final int getFastWalkTime() {
            return fastWalkTime;
        }

        public final void setFastWalkTime(int fastWalkTime) {
            this.fastWalkTime = fastWalkTime;
        }

        public final int getInvalidActyMinTime() {
            return invalidActyMinTime;
        }

        public final void setInvalidActyMinTime(int invalidActyMinTime) {
            this.invalidActyMinTime = invalidActyMinTime;
        }

        public final int getInvalidSteps() {
            return invalidSteps;
        }

        public final void setInvalidSteps(int invalidSteps) {
            this.invalidSteps = invalidSteps;
        }

        public final int getLieSitTimes() {
            return lieSitTimes;
        }

        public final void setLieSitTimes(int lieSitTimes) {
            this.lieSitTimes = lieSitTimes;
        }

        public final int getRunSteps() {
            return runSteps;
        }

        public final void setRunSteps(int runSteps) {
            this.runSteps = runSteps;
        }

        public final int getRunTime() {
            return runTime;
        }

        public final void setRunTime(int runTime) {
            this.runTime = runTime;
        }

        public final int getSedentary() {
            return sedentary;
        }

        public final void setSedentary(int sedentary) {
            this.sedentary = sedentary;
        }

        public final int getSlowWalkSteps() {
            return slowWalkSteps;
        }

        public final void setSlowWalkSteps(int slowWalkSteps) {
            this.slowWalkSteps = slowWalkSteps;
        }

        public final int getSlowWalkTime() {
            return slowWalkTime;
        }

        public final void setSlowWalkTime(int slowWalkTime) {
            this.slowWalkTime = slowWalkTime;
        }

        public final int getStandTimes() {
            return standTimes;
        }

        public final void setStandTimes(int standTimes) {
            this.standTimes = standTimes;
        }
    }

    /**
     * After this body runs, getSleep(), getSteps(), getHrs(), getEMet() and getEStep() all return
     * non-null objects. Their arrays are still null, apart from rhrScale.
     */
    public HmSummary() {
        // Calendar.getInstance() uses the default time zone, so the offset follows the JVM's
        // setting at the moment the summary is built.
        Calendar instance = Calendar.getInstance();
        // getRawOffset ignores daylight saving time. A zone running an hour ahead in summer still
        // reports its standard offset, so timeZone may differ from the current wall-clock offset.
        TimeZone calendarZone = instance.getTimeZone();
        // Raw offset of the default time zone, in seconds
        timeZone = calendarZone.getRawOffset() / 1000;
        av = "";
        fv = "";
        goalSteps = 8000;
        goalCalories = 1680;
        // Steps, Hrs, EMet and EStep are inner classes, so each new binds the object to this
        // HmSummary. Sleep is static and gets no such link.
        sleep = new Sleep();
        steps = new Steps();
        hrs = new Hrs();
        eMet = new EMet();
        eStep = new EStep();
    }

    /**
     * Gson reads and writes the fields directly through reflection, not these accessors. Logic
     * added to a getter or setter would not run during JSON conversion.
     */
    public final String getAv() {
        return av;
    }

    public final void setAv(String av) {
        this.av = av;
    }

    public final EMet getEMet() {
        return eMet;
    }

    public final void setEMet(EMet eMet) {
        this.eMet = eMet;
    }

    public final EStep getEStep() {
        return eStep;
    }

    public final void setEStep(EStep eStep) {
        this.eStep = eStep;
    }

    public final String getFv() {
        return fv;
    }

    public final void setFv(String fv) {
        this.fv = fv;
    }

    public final int getGoalCalories() {
        return goalCalories;
    }

    public final void setGoalCalories(int goalCalories) {
        this.goalCalories = goalCalories;
    }

    public final int getGoalSteps() {
        return goalSteps;
    }

    public final void setGoalSteps(int goalSteps) {
        this.goalSteps = goalSteps;
    }

    public final Hrs getHrs() {
        return hrs;
    }

    public final void setHrs(Hrs hrs) {
        this.hrs = hrs;
    }

    /**
     * Bean-style pair for the field isNetEmpty: isNetEmpty() reads it and setNetEmpty() writes it.
     */
    public final boolean isNetEmpty() {
        return isNetEmpty;
    }

    public final void setNetEmpty(boolean isNetEmpty) {
        this.isNetEmpty = isNetEmpty;
    }

    public final boolean isProcessed() {
        return isProcessed;
    }

    public final void setProcessed(boolean isProcessed) {
        this.isProcessed = isProcessed;
    }

    public final Sleep getSleep() {
        return sleep;
    }

    /**
     * Stores whatever is passed, including null. After that call getSleep() returns null, so the
     * constructor's non-null state does not survive it.
     */
    public final void setSleep(Sleep sleep) {
        this.sleep = sleep;
    }

    public final String getSn() {
        return sn;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final Steps getSteps() {
        return steps;
    }

    /**
     * A Steps passed here keeps the outer HmSummary fixed when it was created, which may be a
     * different summary from this one.
     */
    public final void setSteps(Steps steps) {
        this.steps = steps;
    }

    /**
     * Returns seconds, not milliseconds. Multiply by 1000 before comparing with
     * TimeZone.getRawOffset().
     */
    public final int getTimeZone() {
        return timeZone;
    }

    public final void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public final int getVersion() {
        return version;
    }

    /**
     * Replaces the value read from DcConfigManager at construction. Later reads and serialization
     * use this one.
     */
    public final void setVersion(int version) {
        this.version = version;
    }
}
