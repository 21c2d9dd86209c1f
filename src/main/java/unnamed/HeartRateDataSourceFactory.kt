package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's local source for the scope's user. */
object HeartRateDataSourceFactory : (Scope, DefinitionParameters) -> HeartRateDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HeartRateDataSource =
        HeartRateLocalDataSource(scope.get(), HeartRateKoinModule.getHeartRateUser(scope).userId)
}
