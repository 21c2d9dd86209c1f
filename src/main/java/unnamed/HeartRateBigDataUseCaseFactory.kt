package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's statistics use case. */
object HeartRateBigDataUseCaseFactory : (Scope, DefinitionParameters) -> HeartRateBigDataUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HeartRateBigDataUseCase =
        HeartRateBigDataUseCase(scope.get(), scope.get(), scope.get())
}
