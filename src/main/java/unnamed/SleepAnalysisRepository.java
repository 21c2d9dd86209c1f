package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/**
 * A period's sleep analysis for one user: the summary of its nights, and the same as the analysis
 * text reads it (null while the period has no night).
 */
public interface SleepAnalysisRepository {
    LiveData<SleepSummary> getSleepAnalysisData(String userId, TimeParam timeParam);

    default LiveData<SleepStatistics> getSleepStatistics(String userId, TimeParam timeParam) {
        return Transformations.map(getSleepAnalysisData(userId, timeParam),
                summary -> summary == null ? null : new SleepStatistics(summary));
    }
}
