/*
 * Rejects a null DataBaseSource at construction; the reference is not kept.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryHolder {

	public RepositoryHolder(DataBaseSource repository) {
		Intrinsics.checkNotNullParameter(repository, "repository");
	}
}
