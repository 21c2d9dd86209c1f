package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's fetch of measured heart rates from the server. */
object RemoteHeartRateUseCaseFactory : (Scope, DefinitionParameters) -> FetchRemoteMeasureHrUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FetchRemoteMeasureHrUseCase =
        FetchRemoteMeasureHrUseCase(scope.get())
}
