/*
 * Enumerates data categories, each tied to a lowercase string, and offers a reverse lookup from
 * that string through a static companion object.
 */
package com.normezo.activitydata.dc.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DataType {
    BAND("band"),
    EARBUD("earbud"),
    SHOES("shoes"),
    MANUAL("manual");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    DataType(String str) {
        this.value = str;
    }

    public static final class Companion {
        /**
         * Scans the cached values in declaration order and returns the first exact, case-sensitive
         * match, so "band" gives BAND while "Band" or any unknown string gives null.
         */
        public final DataType find(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            DataType[] types = DataType.values;
            int length = types.length;
            for (int i = 0; i < length; i++) {
                DataType dataType = types[i];
                if (Intrinsics.areEqual(dataType.getValue(), value)) {
                    return dataType;
                }
            }
            return null;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Cached once, because values() hands back a new array copy on each call.
     */
    public static final DataType[] values = values();
}
