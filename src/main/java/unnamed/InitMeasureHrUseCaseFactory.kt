package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's first sync of measured heart rates for the scope's user. */
object InitMeasureHrUseCaseFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        InitMeasureHrUseCase(scope.get(), HeartRateKoinModule.getHeartRateUser(scope).userId)
}
