/*
 * Supplies the drag icon as a deferred computation: each invocation decodes the slp_icon_drag
 * drawable from the given context's resources into a Bitmap. DragIntervalView wraps it in a Lazy,
 * so decoding happens once, on first use.
 */
package com.normezo.sleep.daysleep.sleepstagechart.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.normezo.kwatchmanager.component.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DragIconLoader extends Lambda<Bitmap> implements Function0<Bitmap> {
    public final Context context;

    @Override
    public final Bitmap invoke() {
        return BitmapFactory.decodeResource(this.context.getResources(), R.drawable.slp_icon_drag);
    }

    public DragIconLoader(Context context) {
        super(0);
        this.context = context;
    }
}
