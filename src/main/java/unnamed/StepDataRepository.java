/*
 * Contract for saving, querying and deleting statistics items against a time parameter. It also
 * offers LiveData streams of the bind state and of records filtered by criteria and a time range.
 */
package unnamed;

import kotlin.Pair;
import androidx.lifecycle.LiveData;

import java.util.List;

public interface StepDataRepository {

    ShareParam saveSteps(List<SleepStatisticsItem> statisticsList, TimeParam time);

    Pair<Integer, List<SleepQuotientParam>> queryPagedStepInfo(String stepRecord, List<SleepStatisticsItem> statisticsList,
                              Integer stepListener, TimeParam time);

    ShareParam saveStep(SleepStatisticsItem sy, TimeParam time);

    ShareInfo deleteSteps(List<SleepStatisticsItem> statisticsList, TimeParam time);

    LiveData<Boolean> observeBindState();

    LiveData<List<SleepStatisticsItem>> getStepRecords(String criteria, long start, long startTime);
}
