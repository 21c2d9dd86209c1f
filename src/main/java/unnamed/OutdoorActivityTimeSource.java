package unnamed;

import com.normezo.outdooractivitytime.model.OutdoorActivityTime;

import java.util.List;

/**
 * Source of a user's outdoor activity times, queried by time range.
 */
public interface OutdoorActivityTimeSource {

    ValueStream<List<OutdoorActivityTime>> queryActivityTimes(String userId, long startTs, long endTs);

    void deleteActivityTimes(String userId);
}
