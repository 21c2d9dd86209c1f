package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's resting heart-rate-by-day use case. */
object RepositoryHolder3Factory : (Scope, DefinitionParameters) -> RepositoryHolder3 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RepositoryHolder3 =
        RepositoryHolder3(scope.get())
}
