/*
 * Declares one operation that, for a date uid and a user id, returns a flow of pairs, each holding
 * a sparse array of float-sum entries and an integer.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;
import android.util.Pair;
import android.util.SparseArray;

public interface HeartRateService {

    Flow<Pair<SparseArray<FloatSumEntry>, Integer>> heartRateData(CoroutineScope coroutineScope, String dateUid, String userId);
}
