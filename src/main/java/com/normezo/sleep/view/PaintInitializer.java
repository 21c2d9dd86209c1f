/*
 * Supplies the anti-aliased stroke Paint behind SleepPosCircleView's lazy mPaint. The shared
 * INSTANCE is handed to LazyKt.lazy, so invoke runs on the first getMPaint call.
 */
package com.normezo.sleep.view;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PaintInitializer extends Lambda<Paint> implements Function0<Paint> {
    @Override
    public final Paint invoke() {
        // Stroke style makes arcs draw as outlines rather than wedges.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    public PaintInitializer() {
        // Arity 0 matches Function0, a supplier that takes no arguments.
        super(0);
    }

    public static final PaintInitializer INSTANCE = new PaintInitializer();
}
