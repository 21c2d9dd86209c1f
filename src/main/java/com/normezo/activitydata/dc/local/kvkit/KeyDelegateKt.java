package com.normezo.activitydata.dc.local.kvkit;

import com.normezo.utils.persistence.kvkit.KvPersistence;

import kotlin.jvm.internal.Intrinsics;

public final class KeyDelegateKt {

    // A null value removes the key instead of storing it.
    public static final <T> void clearOrSet(KvPersistence $this$clearOrSet, String key, T value) {
        Intrinsics.checkNotNullParameter($this$clearOrSet, "$this$clearOrSet");
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing the key instead of storing null makes a later nullOrDefault report it as
        // absent.
        if (value == null) {
            $this$clearOrSet.removeValuesForKeys(key);
        } else {
            $this$clearOrSet.setValue(key, value);
        }
    }

    // Returns null when the key is absent, otherwise the stored value or the default.
    public static final <T> T nullOrDefault(KvPersistence $this$nullOrDefault, String key, T defaultVal) {
        Intrinsics.checkNotNullParameter($this$nullOrDefault, "$this$nullOrDefault");
        Intrinsics.checkNotNullParameter(key, "key");
        // The presence check comes first so callers can tell a key that was never written from a
        // stored value.
        if ($this$nullOrDefault.isContainKey(key)) {
            return $this$nullOrDefault.getValue(key, defaultVal);
        }
        return null;
    }

}
