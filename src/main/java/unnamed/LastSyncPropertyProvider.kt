/*
 * Initializes KvKit with the Koin scope's Context, then returns the key-value persistence named
 * user_property_last_sync, created with the flag true.
 */
package unnamed

import org.koin.core.scope.Scope
import android.content.Context
import com.normezo.utils.persistence.kvkit.KvKit

internal object LastSyncPropertyProvider {
    operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") koin: DefinitionParameters) = KvKit.let {
        it.init(scope.get<Context>())
        it.getKvPersistence("user_property_last_sync", true)
    }
}
