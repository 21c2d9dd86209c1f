/*
 * Extension helper that rejects a null ChildInfo, then returns its getAge value cast to int.
 */
package com.normezo.kwatchmanager.entity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class ChildInfoKt {
    public static final int getIntAge(ChildInfo childInfo) {
        Intrinsics.checkNotNullParameter(childInfo, "<this>");
        return (int) childInfo.getAge();
    }
}
