package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's resting heart-rate-by-day use case. */
object RestHeartRateUseCaseFactory : (Scope, DefinitionParameters) -> RestHeartRateUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestHeartRateUseCase =
        RestHeartRateUseCase(scope.get())
}
