package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's resting heart-rate use case. */
object FetchRestingHrUseCaseFactory : (Scope, DefinitionParameters) -> FetchRestingHrUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FetchRestingHrUseCase =
        FetchRestingHrUseCase(scope.get())
}
