package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's removal of synced measured heart rates. */
object DeleteSyncedMeasureHrUseCaseFactory : (Scope, DefinitionParameters) -> DeleteSyncedMeasureHrUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteSyncedMeasureHrUseCase =
        DeleteSyncedMeasureHrUseCase(scope.get())
}
