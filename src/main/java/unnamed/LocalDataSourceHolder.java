/*
 * Holds one UserPropertyLocalDataSource, and Kotlin's null check at construction throws on null,
 * so the final field is never null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final
class LocalDataSourceHolder {

    public LocalDataSourceHolder(UserPropertyLocalDataSource internalLocalDataSource) {
        Intrinsics.checkNotNull(internalLocalDataSource, "internalLocalDataSource");
        this.localDataSource = internalLocalDataSource;
    }

    public final UserPropertyLocalDataSource localDataSource;
}
