package com.normezo.kwatchmanager.entity;

import unnamed.ah2;
import unnamed.dk2;
import unnamed.AppUtils;

@ah2
public final class ChildInfoKt {
    /**
     * Static form of a Kotlin extension; childInfo is the receiver.
     */
    public static final int getIntAge(ChildInfo childInfo) {
        dk2.e(childInfo, "<this>");
        return AppUtils.toInt(childInfo.getAge());
    }
}
