/*
 * A single suspend operation in compiled form: it takes a string, a SleepInfo, two longs and a
 * SportDay, and completes with Unit through the Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.xiaomi.hm.health.dataprocess.SleepInfo;
import com.xiaomi.hm.health.dataprocess.SportDay;

public interface SleepSportRepository {
    Object fetchSleepSummary(String str, SleepInfo sleepInfo, long j, long j2, SportDay sportDay, Continuation<? super Unit> continuation);
}
