package com.normezo.sleep.view;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Builds the ring paint used by SleepPosCircleView.
 */
public final class PaintInitializer extends Lambda<Paint> implements Function0<Paint> {
    @Override
    public final Paint invoke() {
        // Flag 1 is anti-aliasing. Stroke style makes arcs draw as outlines rather than wedges.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    public PaintInitializer() {
        super(0);
    }

    public static final PaintInitializer INSTANCE = new PaintInitializer();
}
