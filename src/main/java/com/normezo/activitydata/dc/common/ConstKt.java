/*
 * Builds log tags by prefixing a fixed string to the simple class name of whatever object is
 * passed in.
 */
package com.normezo.activitydata.dc.common;

import kotlin.jvm.internal.Intrinsics;

public final class ConstKt {
    public final static String TAG_PREFIX = "Activity_Data_";

    public static final String getTag(Object any) {
        Intrinsics.checkNotNullParameter(any, "any");
        return TAG_PREFIX + any.getClass().getSimpleName();
    }
}
