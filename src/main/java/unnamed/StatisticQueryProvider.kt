package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** StatisticDataModuleDefinition's server query of the population statistics. */
object StatisticQueryProvider : (Scope, DefinitionParameters) -> StatisticDataQuery {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatisticDataQuery =
        StatisticDataWebApiImpl()
}
