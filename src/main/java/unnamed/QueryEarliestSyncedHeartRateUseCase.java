/*
 * Holds a DataBaseSource repository; construction throws if it is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class QueryEarliestSyncedHeartRateUseCase {

    public final DataBaseSource repository;

    public QueryEarliestSyncedHeartRateUseCase(DataBaseSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
