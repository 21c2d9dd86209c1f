/*
 * Fills a DefinitionRegistry with the statistic-data dependencies when invoked on it.
 * StatisticDataDatabase, StatisticDataQuery and StatisticRepository are registered as single
 * definitions, created by their provider objects and added with addDefinition.
 * StatisticDataViewModel is a factory definition that goes through TextHelpers.sendTrackedRequest
 * instead and is then marked by AppUtils.flagAsViewModel. None of the four carries a qualifier, so
 * each one is identified by its class.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.koin.core.definition.Kind;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.health.statisticdata.persistence.StatisticDataDatabase;
import com.normezo.health.statisticdata.viewmodel.StatisticDataViewModel;

public final class StatisticDataModuleDefinition extends Lambda implements Function1 {
    public static final StatisticDataModuleDefinition INSTANCE = new StatisticDataModuleDefinition();

    public StatisticDataModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        DefinitionRegistry definitionRegistry = (DefinitionRegistry) o;
        // A null registry throws here, before anything is registered.
        Intrinsics.checkParameterIsNotNull(definitionRegistry, "$receiver");
        StatisticDatabaseProvider statisticDatabaseProvider = StatisticDatabaseProvider.INSTANCE;
        // Single kind: one instance is created and then reused for every lookup of each of the
        // three classes below.
        Kind singleScope = Kind.Single;
        Definition<?> definition = new Definition<>((Qualifier) null, (Qualifier) null, Reflection.getOrCreateKotlinClass(StatisticDataDatabase.class));
        definition.setCreator(statisticDatabaseProvider);
        definition.setScope(singleScope);
        definitionRegistry.addDefinition(definition, new DefinitionOptions(false, false));
        StatisticQueryProvider statisticQueryProvider = StatisticQueryProvider.INSTANCE;
        Definition<?> definition2 = new Definition<>((Qualifier) null, (Qualifier) null, Reflection.getOrCreateKotlinClass(StatisticDataQuery.class));
        definition2.setCreator(statisticQueryProvider);
        definition2.setScope(singleScope);
        definitionRegistry.addDefinition(definition2, new DefinitionOptions(false, false));
        StatisticRepositoryProvider statisticRepositoryProvider = StatisticRepositoryProvider.INSTANCE;
        Definition<?> definition3 = new Definition<>((Qualifier) null, (Qualifier) null, Reflection.getOrCreateKotlinClass(StatisticRepository.class));
        definition3.setCreator(statisticRepositoryProvider);
        definition3.setScope(singleScope);
        definitionRegistry.addDefinition(definition3, new DefinitionOptions(false, false));
        StatisticViewModelProvider statisticViewModelProvider = StatisticViewModelProvider.INSTANCE;
        // Factory kind: each lookup of the view model builds a new instance instead of reusing
        // one.
        Kind factoryScope = Kind.Factory;
        Definition<?> definition4 = new Definition<>((Qualifier) null, (Qualifier) null, Reflection.getOrCreateKotlinClass(StatisticDataViewModel.class));
        definition4.setCreator(statisticViewModelProvider);
        definition4.setScope(factoryScope);
        // The view-model definition is handed over together with the registry here, rather than
        // through addDefinition like the three above.
        TextHelpers.sendTrackedRequest(false, false, 1, definitionRegistry, definition4);
        AppUtils.flagAsViewModel(definition4);
        return Unit.INSTANCE;
    }
}
