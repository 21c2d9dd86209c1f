/*
 * Holds a DataBaseSource repository, and Kotlin's parameter check at construction throws if it is
 * null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RestHeartRateUseCase {
  public final DataBaseSource repository;

  public RestHeartRateUseCase(DataBaseSource repository) {
      Intrinsics.checkParameterIsNotNull(repository, "repository");
      this.repository = repository;
  }
}
