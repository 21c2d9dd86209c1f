package unnamed

import com.normezo.health.statisticdata.viewmodel.StatisticDataViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** StatisticDataModuleDefinition's view model of the population-distribution chart. */
object StatisticViewModelProvider : (Scope, DefinitionParameters) -> StatisticDataViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatisticDataViewModel =
        StatisticDataViewModel(scope.get<StatisticRepository>())
}
