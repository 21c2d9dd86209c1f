package unnamed

import android.content.Context
import com.normezo.utils.persistence.kvkit.KvKit
import com.normezo.utils.persistence.kvkit.KvPersistence

object UserPropertyKvFactory : (Scope3, ScopeParams) -> KvPersistence {

    override fun invoke(scope3: Scope3, scopeParams: ScopeParams): KvPersistence {
        // KvKit is initialised before the store is requested, on every invoke.
        KvKit.init(scope3.get<Context>())
        return KvKit.getKvPersistence("user_property", true)
    }
}
