package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** StatisticDataModuleDefinition's repository: the statistics database and the server query. */
object StatisticRepositoryProvider : (Scope, DefinitionParameters) -> StatisticRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatisticRepository =
        StatisticRepository(scope.get(), scope.get())
}
