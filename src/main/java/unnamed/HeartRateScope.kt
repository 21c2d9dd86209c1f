package unnamed

import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * The heart-rate scope of one user (the scope "heart_rate_koin_scope_id" that HeartRateModuleDefinition
 * declares): that user's heart-rate use cases and data sources, made once per user id.
 */
fun scopeFor(userId: String): Scope =
    GlobalContext.get().getOrCreateScope(userId, StringValue("heart_rate_koin_scope_id"))
