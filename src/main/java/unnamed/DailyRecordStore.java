/*
 * Answers per-day float lookups from a map of records keyed by a formatted date string.
 * getFloatValue first uses the day's own record. If the day has no record, findPreviousValue
 * searches up to six earlier days for a cached record and reads a value from that record's
 * nextActivityScore JSON list. While cacheByDate is null, every lookup reports absent and
 * getFloatValue returns 0.
 */
package unnamed;

import org.koin.core.scope.Scope;
import org.koin.core.component.KoinComponent;
import com.normezo.pai.db.PaiDb;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class DailyRecordStore<T extends PaiDataVo> implements Repository<T>, KoinComponent {
    public final PaiDb database;
    public Map<String, T> cacheByDate;

    public T getRecord(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Dates that format to the same string share one cache entry.
        String key = DateUtils2.formatDate(date);
        Map<String, T> cache = cacheByDate;
        if (cache != null && cache.containsKey(key)) {
            Map<String, T> cache1 = cacheByDate;
            return cache1 != null ? cache1.get(key) : null;
        }
        return null;
    }

    public float getFloatValue(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        T record = getRecord(date);
        // A record that exists but has a null tp gives 0, without falling back to earlier days.
        Float valueOf = record != null ? record.tp : findPreviousValue(date);
        if (valueOf != null) {
            return valueOf.floatValue();
        }
        return 0.0f;
    }

    public boolean containsDate(Date dateKey) {
        Intrinsics.checkNotNullParameter(dateKey, "dateKey");
        Map<String, T> cache = cacheByDate;
        if (cache != null) {
            return cache.containsKey(DateUtils2.formatDate(dateKey));
        }
        return false;
    }

    public Float findPreviousValue(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        int daysBack = -1;
        // Checks day -1 through day -6, nearest first, and stops at the first hit; a record seven
        // days back is never reached.
        for (int i = 1; i <= 6; i++) {
            if (containsDate(AppUtils.plusDays(date, -i))) {
                daysBack = i;
                break;
            }
        }
        if (daysBack != -1) {
            Map<String, T> map = cacheByDate;
            T record = map != null ? map.get(DateUtils2.formatDate(AppUtils.plusDays(date, -daysBack))) : null;
            String str = record != null ? record.nextActivityScore : null;
            List list = null;
            if (str != null) {
                try {
                    list = CollectionsKt.toMutableList((Collection) Json.Default.decodeFromString(BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE)), str));
                    // The gap in days is the list index. For example, a hit two days back holding
                    // "[1.0,2.0,3.0]" returns 3.0. A decode error or an index out of range is
                    // caught below and yields null.
                    if (!list.isEmpty() && list.size() >= daysBack) {
                        return (Float) list.get(daysBack);
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    @Override
    public Koin getKoin() {
        // Resolves Koin from the process-wide GlobalContext.
        return GlobalContext.INSTANCE.get();
    }

    public DailyRecordStore(Marker6 repo, PaiDb dbRepo, CoroutineContextHolder coroutineScope) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(dbRepo, "dbRepo");
        // All three arguments must be non-null or construction throws.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.database = dbRepo;
    }
}
