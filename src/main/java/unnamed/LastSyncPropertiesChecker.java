/*
 * Checks its two dependencies for null when constructed; it stores neither and has no other
 * members.
 */
package unnamed;

import com.normezo.utils.persistence.kvkit.KvPersistence;
import kotlin.jvm.internal.Intrinsics;

public final class LastSyncPropertiesChecker {

  public LastSyncPropertiesChecker(
      final GetAllLocalPropertiesUseCase getAllLocalPropertiesUseCase,
      final KvPersistence lastSyncValuePersistence) {
    // Either check throws at once, naming the null parameter.
    Intrinsics.checkNotNullParameter(getAllLocalPropertiesUseCase, "getAllLocalPropertiesUseCase");
    Intrinsics.checkNotNullParameter(lastSyncValuePersistence, "lastSyncValuePersistence");
  }

}
