/*
 * Local persistence for user properties across three key-value stores: current values, last-synced
 * values and fetched-range markers. Each operation maps a key and an optional api to one storage
 * key through buildKey, so all stores use the same addressing. Reads return the stored object or
 * null, and a local value whose update time is 0 counts as absent. Writes, and local reads that
 * find a value, hand a message object to logVerbose.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.normezo.userproperty.entity.FetchedRangeKey;
import com.normezo.userproperty.service.entity.local.LastSyncProperty;
import com.normezo.userproperty.service.entity.local.LocalProperty;
import com.normezo.utils.persistence.kvkit.KvPersistence;

public final class UserPropertyStore implements UserPropertyLocalDataSource {

    /**
     * Holds LocalProperty entries written by setLocalProperty.
     */
    public final KvPersistence localStore;

    /**
     * Holds LastSyncProperty entries written by setLastSyncProperty.
     */
    public final KvPersistence lastSyncStore;

    /**
     * Holds FetchedRangeKey markers written by setFetchedRange.
     */
    public final KvPersistence fetchedRangeStore;

    public UserPropertyStore(KvPersistence localValue, KvPersistence lastSyncValue, KvPersistence fetchedRangeKey) {
        Intrinsics.checkNotNullParameter(localValue, "localValue");
        Intrinsics.checkNotNullParameter(lastSyncValue, "lastSyncValue");
        Intrinsics.checkNotNullParameter(fetchedRangeKey, "fetchedRangeKey");
        localStore = localValue;
        lastSyncStore = lastSyncValue;
        fetchedRangeStore = fetchedRangeKey;
    }

    @Override
    public LocalProperty getLocalProperty(String key, String api) {
        String realKey;
        Intrinsics.checkNotNullParameter(key, "key");
        realKey = buildKey(key, api);
        LocalProperty value = localStore.getParcelableValue(realKey, LocalProperty.class);
        if (value == null) {
            return null;
        } else {
            // An updateAt of 0 is reported the same as a missing entry, and no read log is written
            // for it.
            if (value.getUpdateAt() == 0L) {
                return null;
            }
            LogKt.logVerbose("$UserProperty", new ReadLocalLog(key, api, value));
            return value;
        }
    }

    @Override
    public void setLocalProperty(String key, String api, String value) {
        String realKey;
        Intrinsics.checkNotNullParameter(key, "key");
        // Stamped with the current wall-clock millis, which lets getLocalProperty treat the entry
        // as present because its updateAt is nonzero.
        LocalProperty newValue = new LocalProperty(key, value, System.currentTimeMillis(), api);
        realKey = buildKey(key, api);
        localStore.setValue(realKey, newValue);
        LogKt.logVerbose("$UserProperty", new SaveLocalLog(key, api, value));
    }

    @Override
    public void setFetchedRange(String key, String api) {
        String realKey;
        Intrinsics.checkNotNullParameter(key, "key");

        realKey = buildKey(key, api);
        // The marker keeps key and api as separate fields, while the storage key joins them.
        FetchedRangeKey fetchedRangeKeyObj = new FetchedRangeKey(key, api);
        fetchedRangeStore.setValue(realKey, fetchedRangeKeyObj);
        LogKt.logVerbose("$UserProperty", new RefreshRangeLog(key));
    }

    @Override
    public void deleteProperty(String key, String api) {
        String realKey = buildKey(key, api);
        // Only the local and last-sync entries are removed; a fetched-range marker stored under
        // the same key stays.
        localStore.removeValuesForKeys(realKey);
        lastSyncStore.removeValuesForKeys(realKey);
    }

    // Storage key: "<api>#<key>" when an api is given, otherwise the plain key.
    public final String buildKey(String key, String api) {
        // For key "theme" and api "v2" the stored key is "v2#theme"; with a null api it stays
        // "theme".
        return api != null ? TextHelpers.concatChar(api, '#', key) : key;
    }

    @Override
    public LastSyncProperty getLastSyncProperty(String key, String api) {
        String realKey;
        Intrinsics.checkNotNullParameter(key, "key");
        realKey = buildKey(key, api);
        // Returns null when nothing is stored; unlike getLocalProperty there is no timestamp
        // filter and no log.
        return lastSyncStore.getParcelableValue(realKey, LastSyncProperty.class);
    }

    @Override
    public void setLastSyncProperty(String key, String api, String value) {
        String realKey;
        Intrinsics.checkNotNullParameter(key, "key");
        // A last-sync entry records only key, value and api, with no timestamp.
        LastSyncProperty newValue = new LastSyncProperty(key, value, api);
        realKey = buildKey(key, api);
        lastSyncStore.setValue(realKey, newValue);
        LogKt.logVerbose(
                "$UserProperty",
                new RefreshSyncLog(key, value));
    }
}
