/*
 * The constructor only rejects a null repository, through Kotlin's parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryHolder2 {

    public RepositoryHolder2(DataBaseSource repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");

    }

}
