/*
 * Koin factory that returns the KvKit persistence store named "user_property_config".
 */
package unnamed

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import android.content.Context
import com.normezo.utils.persistence.kvkit.KvKit

object UserPropertyKvFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // KvKit is initialized with the scope's Context before the store is requested.
        KvKit.init(scope.get(Context::class, null, null))
        val kvKit= KvKit.getKvPersistence("user_property_config", true)

        return kvKit
    }

}
