package com.xiaomi.hm.health.dataprocess;

import java.io.Serializable;

/** One sleep stage: minutes start..stop in the day's index, mode is the stage kind. */
public class StageSleep implements Serializable {
    public int start;
    public int stop;
    public int mode;

    public int getStart() {
        return start;
    }

    public int getStop() {
        return stop;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return "StageSleep{start=" + start + ", stop=" + stop + ", mode=" + mode + "}";
    }
}
