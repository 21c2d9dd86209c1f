/*
 * Exposes the whole-day heart-rate parser and the 30-to-240 range filter, which that parser reads,
 * as shared Function1 singletons.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.util.Pair;
import android.util.SparseArray;

public final class HeartRateParsers {

    public static final Function1<byte[], Pair<SparseArray<FloatSumEntry>, Integer>> wholeDayParser = HeartRateDayParser.INSTANCE;

    public static final Function1<Integer, Boolean> heartRateRangeFilter = HeartRateRangeFilter.INSTANCE;
}
