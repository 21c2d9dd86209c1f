/*
 * Exposes Resources.getDimensionPixelSize, bound to one Resources instance, as a Kotlin
 * one-argument function.
 */
package com.normezo.account.ui.login;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class DimensionPixelSizeReader extends FunctionReference implements Function1 {
    public DimensionPixelSizeReader(Resources p1) {
        super(1, p1, Resources.class, "getDimensionPixelSize", "getDimensionPixelSize(I)I", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // Unboxes any Number argument to an int resource ID and returns the pixel size boxed.
        return this.readPixelSize(((Number) p1).intValue());
    }

    public final int readPixelSize(int p1) {
        return ((Resources) this.receiver).getDimensionPixelSize(p1);
    }
}
