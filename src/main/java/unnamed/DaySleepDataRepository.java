package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Pair;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.Flow;

import com.xiaomi.hm.health.dataprocess.SleepInfo;

import java.util.List;

/**
 * Defines access to day sleep data: an async fetch over a time range, deletion by start time,
 * compare models, a live SleepInfo stream and a sync-status check.
 */
public interface DaySleepDataRepository {

    /**
     * This is a Kotlin suspend function seen from Java. Through the trailing Continuation it may
     * return either a suspension marker or a Flow of (Integer, SleepQuotientParam list) pairs.
     */
    Object fetchSleepData(String startTime, String endTime, Continuation<? super Flow<? extends Pair<Integer, ? extends List<SleepQuotientParam>>>> continuation);

    void deleteSleepData(String startTime);

    List<SleepCompareModel> getCompareModels();

    LiveData<SleepInfo> getSleepInfoLiveData(String startTime, String endTime);

    boolean isSyncing();
}
