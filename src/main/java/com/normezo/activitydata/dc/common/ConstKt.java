package com.normezo.activitydata.dc.common;

import unnamed.dk2;

public final class ConstKt {
    public final static String TAG_PREFIX = "Activity_Data_";

    public static final String getTag(Object any) {
        // Uses the runtime class, so each subclass gets its own tag.
        dk2.f(any, "any");
        return TAG_PREFIX + any.getClass().getSimpleName();
    }
}
