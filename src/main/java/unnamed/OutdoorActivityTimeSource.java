/*
 * Contract for reading a user's outdoor activity times between two timestamps as a Flow of lists,
 * and for deleting that user's entries.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import com.normezo.outdooractivitytime.model.OutdoorActivityTime;

import java.util.List;

public interface OutdoorActivityTimeSource {

    Flow<List<OutdoorActivityTime>> queryActivityTimes(String userId, long startTs, long endTs);

    void deleteActivityTimes(String userId);
}
