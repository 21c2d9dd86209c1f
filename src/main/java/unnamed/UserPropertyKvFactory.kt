/*
 * Acts as a Koin definition that initialises KvKit with the scope's Context on every call, then
 * returns the "user_property" key-value store.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import android.content.Context
import com.normezo.utils.persistence.kvkit.KvKit
import com.normezo.utils.persistence.kvkit.KvPersistence

object UserPropertyKvFactory : (Scope, DefinitionParameters) -> KvPersistence {

    override fun invoke(scope3: Scope, scopeParams: DefinitionParameters): KvPersistence {
        KvKit.init(scope3.get<Context>())
        return KvKit.getKvPersistence("user_property", true)
    }
}
