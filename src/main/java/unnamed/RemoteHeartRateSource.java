/*
 * Suspend-style fetch of remote heart-rate data for a time range and type, resumed through the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import com.normezo.heartrate.repository.entity.RemoteHeartRateData;

public interface RemoteHeartRateSource {
   Object fetchRange(long startTime, long endTime, int type, Continuation<? super RemoteHeartRateData> continuation);
}
