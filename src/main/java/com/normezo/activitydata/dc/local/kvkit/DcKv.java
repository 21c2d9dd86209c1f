/*
 * Stores per-user cloud sync markers in a key-value store that is created lazily on first use.
 * Each key joins a prefix, the user id and the type, so "u1" and "step" give
 * "LastCloudSyncDataDate_u1_step". Reads go through nullOrDefault, so a key that was never written
 * reads as null. Writes go through clearOrSet.
 */
package com.normezo.activitydata.dc.local.kvkit;

import com.normezo.utils.persistence.kvkit.KvPersistence;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;

public final class DcKv {

    /**
     * Single shared instance; every method reads the same lazily built store.
     */
    public static final DcKv INSTANCE = new DcKv();

    private KvPersistence getKvKit() {
        return (KvPersistence) kvKit$delegate.getValue();
    }

    /**
     * LazyKt.lazy runs KvKitProvider.invoke once, on the first getValue call, and keeps the
     * result. Kotlin's default lazy mode synchronizes that first call across threads.
     */
    public static final Lazy kvKit$delegate = LazyKt.lazy(KvKitProvider.INSTANCE);

    public final String getLastCloudSyncDataDate(String userId, String type) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(type, "type");
        // Returns null when nothing was stored for this user and type. The "" default only matters
        // when the key is present.
        return KeyDelegateKt.nullOrDefault(
                getKvKit(),
                "LastCloudSyncDataDate_" + userId + '_' + type,
                ""
        );
    }

    public final void putLastCloudSyncDataDate(String userId, String type, String date) {
        TextHelpers.checkNotEmpty(userId, "userId", type, "type", date, "date");
        KeyDelegateKt.clearOrSet(getKvKit(), "LastCloudSyncDataDate_" + userId + '_' + type,
                date);
    }

    public final boolean getInitialCloudDataSynced(String userId, String type) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(type, "type");
        Boolean nullOrDefault = KeyDelegateKt.nullOrDefault(
                getKvKit(),
                "InitialCloudDataSynced_" + userId + '_' + type, Boolean.FALSE
        );
        // A missing key gives null, which is mapped to false, so an unsynced pair reads as false.
        return nullOrDefault != null ? nullOrDefault.booleanValue() : false;
    }

    public final void putInitialCloudDataSynced(String userId, String type) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(type, "type");
        // Only TRUE is ever written here; clear() is the only call in this class that undoes it.
        KeyDelegateKt.clearOrSet(
                getKvKit(),
                "InitialCloudDataSynced_" + userId + '_' + type, Boolean.TRUE
        );
    }

    public final void clear() {
        // Takes no user or type, so it is not limited to one key pair; it goes straight to the
        // store's clear.
        getKvKit().clear();
    }

}
