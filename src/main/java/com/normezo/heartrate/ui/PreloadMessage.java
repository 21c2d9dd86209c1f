/*
 * Supplies a constant debug message through one shared instance, so logging the preload step
 * creates no new object each time.
 */
package com.normezo.heartrate.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PreloadMessage extends Lambda<String> implements Function0<String> {
    public static final PreloadMessage INSTANCE = new PreloadMessage();

    @Override
    public final String invoke() {
        return "preloadMeasureHrData";
    }

    public PreloadMessage() {
        super(0);
    }
}
