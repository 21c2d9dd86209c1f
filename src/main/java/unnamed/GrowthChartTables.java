/*
 * Exposes two lookup maps keyed by AgeSexKey. Each map is built once by its loader on the first
 * getter call, under Kotlin lazy's default synchronized mode, and is then reused.
 */
package unnamed;

import kotlin.Lazy;
import java.util.Map;
import kotlin.LazyKt;

public final class GrowthChartTables {

    public static final Map<AgeSexKey, BmiPercentiles> getBmiTable() {
        // The unchecked cast holds because BmiTableLoader builds only AgeSexKey-to-BmiPercentiles
        // pairs.
        return (Map<AgeSexKey, BmiPercentiles>) bmiTable.getValue();
    }

    public static final Map<AgeSexKey, StaturePercentiles> getStatureTable() {
        return (Map<AgeSexKey, StaturePercentiles>) statureTable.getValue();
    }

    public static final GrowthChartTables placeholder = null;
    // Lookup tables keyed by sex and age, built on first access
    public static final Lazy bmiTable = LazyKt.lazy(BmiTableLoader.INSTANCE);
    public static final Lazy statureTable = LazyKt.lazy(StatureTableLoader.INSTANCE);
}
