package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's resting heart-rate source for the scope's user. */
object ReceiverMapper : (Scope, DefinitionParameters) -> SampleRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SampleRepository =
        RestingHrDataSource(scope.get(), HeartRateKoinModule.getHeartRateUser(scope).userId)
}
