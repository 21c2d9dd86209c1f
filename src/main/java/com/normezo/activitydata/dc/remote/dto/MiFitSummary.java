/*
 * Holds an activity summary in the shape Gson reads and writes, with each field tied to a short
 * JSON key through @SerializedName; the getters and setters only pass values through. A summary
 * owns one Step block and one Sleep block, and each block keeps its own Stage entries made of
 * mode, start and stop, plus cal, dis and step for the step stages. The upload code in this
 * package builds one from an HmSummary through convertToMiFitSummary and serializes it into the
 * summary JSON string.
 */
package com.normezo.activitydata.dc.remote.dto;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are public and mutable, so the non-null checks in setStep and setSleep guard only the
 * setters; a direct field write bypasses them.
 */
public final class MiFitSummary {

    /**
     * An absent goal key leaves this primitive at 0, so a stored 0 and a missing value read the
     * same; v and tz below behave alike.
     */
    @SerializedName("goal")
    public int goal;

    /**
     * Starts as an empty Step instead of null, so a summary made with the no-argument constructor
     * has a step block ready to fill; because Step is an inner class, this initializer ties the
     * new Step to this summary.
     */
    @SerializedName("stp")
    public Step step = new Step();

    /**
     * Starts as an empty Sleep; Sleep is a static nested class, so unlike Step it needs no
     * enclosing summary and can be created on its own.
     */
    @SerializedName("slp")
    public Sleep sleep = new Sleep();

    /**
     * Boxed Float so it can be null when unset, unlike the primitive rhr inside Sleep, which reads
     * 0 when absent.
     */
    @SerializedName("rhr")
    public Float rhr;

    /**
     * Has no default and stays null until set or read.
     */
    @SerializedName("sn")
    public String sn;

    @SerializedName("v")
    public int v;

    @SerializedName("tz")
    public int tz;

    public final int getGoal() {
        return this.goal;
    }

    public final Float getRhr() {
        return this.rhr;
    }

    public final Sleep getSleep() {
        return this.sleep;
    }

    public final String getSn() {
        return this.sn;
    }

    public final Step getStep() {
        return this.step;
    }

    public final int getTz() {
        return this.tz;
    }

    public final int getV() {
        return this.v;
    }

    public final void setGoal(int goal) {
        this.goal = goal;
    }

    public final void setRhr(Float rhr) {
        this.rhr = rhr;
    }

    /**
     * Kotlin's parameter check throws on null before the assignment, so a failed call leaves the
     * current Sleep in place.
     */
    public final void setSleep(Sleep sleep) {
        Intrinsics.checkNotNullParameter(sleep, "<set-?>");
        this.sleep = sleep;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Same null guard as setSleep: a null Step throws and the existing block stays.
     */
    public final void setStep(Step step) {
        Intrinsics.checkNotNullParameter(step, "<set-?>");
        this.step = step;
    }

    public final void setTz(int tz) {
        this.tz = tz;
    }

    public final void setV(int v) {
        this.v = v;
    }

    /**
     * Inner, not static: every Step instance belongs to an enclosing MiFitSummary, so code
     * elsewhere must create it through an outer instance.
     */
    public final class Step {

        /**
         * Float here, while each Step.Stage keeps cal as an int, so the block value can carry a
         * fraction that the stage values cannot.
         */
        @SerializedName("cal")
        public float cal;

        @SerializedName("dis")
        public int dis;

        @SerializedName("rn")
        public int rn;

        /**
         * runCal and runDist use full words as JSON keys, unlike the short keys around them; the
         * key strings, not the Java names, decide the wire format.
         */
        @SerializedName("runCal")
        public float runCal;

        @SerializedName("runDist")
        public int runDist;

        /**
         * Has no default, so it is null until set or read from JSON; code that walks the stages
         * must handle null as well as an empty list.
         */
        @SerializedName("stage")
        public List<MiFitSummary.Step.Stage> stage;

        @SerializedName("ttl")
        public int ttl;

        @SerializedName("wk")
        public int wk;

        public final float getCal() {
            return this.cal;
        }

        public final int getDis() {
            return this.dis;
        }

        public final int getRn() {
            return this.rn;
        }

        public final float getRunCal() {
            return this.runCal;
        }

        public final int getRunDist() {
            return this.runDist;
        }

        public final List<MiFitSummary.Step.Stage> getStage() {
            return this.stage;
        }

        public final int getTtl() {
            return this.ttl;
        }

        public final int getWk() {
            return this.wk;
        }

        public final void setCal(float cal) {
            this.cal = cal;
        }

        public final void setDis(int dis) {
            this.dis = dis;
        }

        public final void setRn(int rn) {
            this.rn = rn;
        }

        public final void setRunCal(float runCal) {
            this.runCal = runCal;
        }

        public final void setRunDist(int runDist) {
            this.runDist = runDist;
        }

        public final void setStage(List<MiFitSummary.Step.Stage> stage) {
            this.stage = stage;
        }

        public final void setTtl(int ttl) {
            this.ttl = ttl;
        }

        public final void setWk(int wk) {
            this.wk = wk;
        }

        /**
         * Also an inner class, so each Stage needs an enclosing Step; all six fields are ints that
         * default to 0, and nothing checks that start is below stop.
         */
        public final class Stage {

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
                return this.cal;
            }

            public final int getDis() {
                return this.dis;
            }

            public final int getMode() {
                return this.mode;
            }

            public final int getStart() {
                return this.start;
            }

            public final int getStep() {
                return this.step;
            }

            public final int getStop() {
                return this.stop;
            }

            public final void setCal(int cal) {
                this.cal = cal;
            }

            public final void setDis(int dis) {
                this.dis = dis;
            }

            public final void setMode(int mode) {
                this.mode = mode;
            }

            public final void setStart(int start) {
                this.start = start;
            }

            public final void setStep(int step) {
                this.step = step;
            }

            public final void setStop(int stop) {
                this.stop = stop;
            }
        }
    }

    /**
     * Static nested, so a Sleep stands alone, though its own Stage class is inner and needs a
     * Sleep instance to be created.
     */
    public static final class Sleep {

        @SerializedName("dp")
        public int dp;

        /**
         * ed and st are the only long fields in the summary, while the start and stop of each
         * Sleep.Stage are ints.
         */
        @SerializedName("ed")
        public long ed;

        /**
         * The Java name differs from the JSON key here: the wire key is is, just as lb, dt and to
         * are the keys for lazyBedCount, rem and turnOverCount; renaming a Java field leaves the
         * JSON unchanged, while editing the annotation changes it.
         */
        @SerializedName("is")
        public int intoSleepCount;

        @SerializedName("lb")
        public int lazyBedCount;

        @SerializedName("lt")
        public int lt;

        /**
         * Uses the same Stage type as stage under a separate key; both arrays are null until set,
         * not empty by default.
         */
        @SerializedName("odd_stage")
        public MiFitSummary.Sleep.Stage[] oddStage;

        @SerializedName("dt")
        public int rem;

        @SerializedName("rhr")
        public float rhr;

        /**
         * Boxed Integer, as are the four sleep position fields below, so each can be null on its
         * own when its key is missing.
         */
        @SerializedName("selected")
        public Integer selected;

        @SerializedName("spob")
        public Integer sleepPosOnBack;

        @SerializedName("spol")
        public Integer sleepPosOnLeft;

        @SerializedName("spor")
        public Integer sleepPosOnRight;

        @SerializedName("spos")
        public Integer sleepPosOnStomach;

        @SerializedName("ss")
        public float ss;

        @SerializedName("st")
        public long st;

        @SerializedName("stage")
        public MiFitSummary.Sleep.Stage[] stage;

        @SerializedName("to")
        public int turnOverCount;

        @SerializedName("wc")
        public int wc;

        @SerializedName("wk")
        public int wk;

        public final int getDp() {
            return this.dp;
        }

        public final long getEd() {
            return this.ed;
        }

        public final int getIntoSleepCount() {
            return this.intoSleepCount;
        }

        public final int getLazyBedCount() {
            return this.lazyBedCount;
        }

        public final int getLt() {
            return this.lt;
        }

        public final MiFitSummary.Sleep.Stage[] getOddStage() {
            return this.oddStage;
        }

        public final int getRem() {
            return this.rem;
        }

        public final float getRhr() {
            return this.rhr;
        }

        public final Integer getSelected() {
            return this.selected;
        }

        public final Integer getSleepPosOnBack() {
            return this.sleepPosOnBack;
        }

        public final Integer getSleepPosOnLeft() {
            return this.sleepPosOnLeft;
        }

        public final Integer getSleepPosOnRight() {
            return this.sleepPosOnRight;
        }

        public final Integer getSleepPosOnStomach() {
            return this.sleepPosOnStomach;
        }

        public final float getSs() {
            return this.ss;
        }

        public final long getSt() {
            return this.st;
        }

        public final MiFitSummary.Sleep.Stage[] getStage() {
            return this.stage;
        }

        public final int getTurnOverCount() {
            return this.turnOverCount;
        }

        public final int getWc() {
            return this.wc;
        }

        public final int getWk() {
            return this.wk;
        }

        public final void setDp(int dp) {
            this.dp = dp;
        }

        public final void setEd(long ed) {
            this.ed = ed;
        }

        public final void setIntoSleepCount(int intoSleepCount) {
            this.intoSleepCount = intoSleepCount;
        }

        public final void setLazyBedCount(int lazyBedCount) {
            this.lazyBedCount = lazyBedCount;
        }

        public final void setLt(int lt) {
            this.lt = lt;
        }

        public final void setOddStage(MiFitSummary.Sleep.Stage[] oddStage) {
            this.oddStage = oddStage;
        }

        public final void setRem(int rem) {
            this.rem = rem;
        }

        public final void setRhr(float rhr) {
            this.rhr = rhr;
        }

        public final void setSelected(Integer selected) {
            this.selected = selected;
        }

        public final void setSleepPosOnBack(Integer sleepPosOnBack) {
            this.sleepPosOnBack = sleepPosOnBack;
        }

        public final void setSleepPosOnLeft(Integer sleepPosOnLeft) {
            this.sleepPosOnLeft = sleepPosOnLeft;
        }

        public final void setSleepPosOnRight(Integer sleepPosOnRight) {
            this.sleepPosOnRight = sleepPosOnRight;
        }

        public final void setSleepPosOnStomach(Integer sleepPosOnStomach) {
            this.sleepPosOnStomach = sleepPosOnStomach;
        }

        public final void setSs(float ss) {
            this.ss = ss;
        }

        public final void setSt(long st) {
            this.st = st;
        }

        public final void setStage(MiFitSummary.Sleep.Stage[] stage) {
            this.stage = stage;
        }

        public final void setTurnOverCount(int turnOverCount) {
            this.turnOverCount = turnOverCount;
        }

        public final void setWc(int wc) {
            this.wc = wc;
        }

        public final void setWk(int wk) {
            this.wk = wk;
        }

        /**
         * Holds only mode, start and stop, without the cal, dis and step of the step stages; the
         * two Stage classes are separate types and cannot stand in for each other in the list or
         * arrays.
         */
        public final class Stage {

            @SerializedName("mode")
            public int mode;

            @SerializedName("start")
            public int start;

            @SerializedName("stop")
            public int stop;

            public final int getMode() {
                return this.mode;
            }

            public final int getStart() {
                return this.start;
            }

            public final int getStop() {
                return this.stop;
            }

            public final void setMode(int mode) {
                this.mode = mode;
            }

            public final void setStart(int start) {
                this.start = start;
            }

            public final void setStop(int stop) {
                this.stop = stop;
            }
        }
    }
}
