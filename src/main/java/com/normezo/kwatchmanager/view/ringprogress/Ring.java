package com.normezo.kwatchmanager.view.ringprogress;

/**
 * One ring of a ring chart: its progress in percent, optional texts, and the colours its arc runs
 * between.
 */
public class Ring {
    public final int progress;
    public final String name;
    public final String value;
    public final int startColor;
    public final int endColor;

    public Ring(int progress, String name, String value, int startColor, int endColor) {
        this.progress = progress;
        this.name = name;
        this.value = value;
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
