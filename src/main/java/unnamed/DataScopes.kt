package unnamed

import org.koin.core.KoinApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The Koin scope that the snore recording reads its app services from. */
object DataScopes {
    @JvmStatic
    fun getSnoreDataScope(app: KoinApplication) = SnoreDataScope(AppUtils.getRootScope(app.koin))

    class SnoreDataScope(private val scope: Scope) {
        fun to(type: KClass<*>, qualifier: Qualifier?, parameters: (() -> DefinitionParameters)?): Any =
            scope.get(type, qualifier, parameters)
    }
}
