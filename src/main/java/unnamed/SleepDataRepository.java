/*
 * Contract for turning SleepInfo records into chart series, stage details, summaries, and date and
 * range pairs. It also offers a LiveData source and a coroutine fetch.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Pair;
import androidx.lifecycle.LiveData;

import com.xiaomi.hm.health.dataprocess.SleepInfo;

import java.text.ParseException;

public interface SleepDataRepository {
    /**
     * Compiled suspend signature: the Continuation receives the ChartSeries, and the Object return
     * may be the suspension marker.
     */
    Object fetchSleepData(String str, String str2, int i, int i2, Continuation<? super ChartSeries> continuation);

    SleepStageDetail formatSleepRecord(int i, String str, SleepInfo sleepInfo) throws ParseException;

    LiveData<SleepInfo> getSleepLiveData(String str, String str2);

    Pair<String, String> getSleepDate(SleepInfo sleepInfo);

    Pair<Integer, Integer> getSleepRange(SleepInfo sleepInfo);

    ChartSeries toSleepItem(SleepInfo sleepInfo);

    SleepSummary toSleepSummary(SleepInfo sleepInfo);
}
