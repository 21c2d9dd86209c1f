/*
 * Supplies heart-rate samples between two timestamps as a Flow of lists.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import java.util.List;

public interface SampleRepository {
    Flow<List<HeartRateSample>> fetchSamples(long startTime, long endTime);
}
