package com.normezo.heartrate.ui;

import unnamed.ek2;
import unnamed.wi2;

/**
 * Holds no state, so one shared instance serves every log call.
 */
public final class PreloadMessage extends ek2<String> implements wi2<String> {
    public static final PreloadMessage INSTANCE = new PreloadMessage();

    @Override
    public final String invoke() {
        return "preloadMeasureHrData";
    }

    public PreloadMessage() {
        super(0);
    }
}
