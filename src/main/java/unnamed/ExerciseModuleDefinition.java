/*
 * Koin module body that registers four definitions on the given registry, each backed by its own
 * factory singleton. The sport data API and the exercise repository are added as single instances
 * through addDefinition; the history and detail view models are added with factory scope and then
 * flagged. Within each definition the class, factory and scope are set before the definition is
 * handed to the registry.
 */
package unnamed;

import org.koin.core.definition.Kind;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.normezo.exercise.viewmodel.ExerciseDetailViewModel;
import com.normezo.exercise.viewmodel.ExerciseHistoryViewModel;

public final class ExerciseModuleDefinition extends Lambda implements Function1 {
  public static final ExerciseModuleDefinition INSTANCE = new ExerciseModuleDefinition();
  
  @Override
  public Object invoke(Object o) {
    DefinitionRegistry definitionRegistry = (DefinitionRegistry) o;
    // The registry is the module's receiver and must be non-null.
    Intrinsics.checkNotNullParameter(definitionRegistry, "$this$module");
    SportDataApiFactory sportDataApiFactory = SportDataApiFactory.INSTANCE;
    // scope2 holds Single for the first two definitions and Factory for the view models; under
    // Koin, Kind.Single shares one instance and Kind.Factory builds a new one per request.
    Kind scope2 = Kind.Single;
    Definition definition1 = new Definition(null, null, Reflection.getOrCreateKotlinClass(SportDataApi.class));
    definition1.setFactory(sportDataApiFactory);
    definition1.setScope(scope2);
    definitionRegistry.addDefinition(definition1, new DefinitionOptions(false, false));
    ExerciseRepositoryFactory exerciseRepositoryFactory = ExerciseRepositoryFactory.INSTANCE;
    Definition definition2 = new Definition(null, null, Reflection.getOrCreateKotlinClass(ExerciseRepository.class));
    definition2.setFactory(exerciseRepositoryFactory);
    definition2.setScope(scope2);
    definitionRegistry.addDefinition(definition2, new DefinitionOptions(false, false));
    ExerciseHistoryFactory exerciseHistoryFactory = ExerciseHistoryFactory.INSTANCE;
    // Reassigning here affects only definitions three and four, since the first two already
    // received Single.
    scope2 = Kind.Factory;
    Definition definition3 = new Definition(null, null, Reflection.getOrCreateKotlinClass(ExerciseHistoryViewModel.class));
    definition3.setFactory(exerciseHistoryFactory);
    definition3.setScope(scope2);
    // View models go through sendTrackedRequest instead of addDefinition. They are then
    // flagged as view models.
    TextHelpers.sendTrackedRequest(false, false, 1, definitionRegistry, definition3);
    AppUtils.flagAsViewModel(definition3);
    ExerciseDetailViewModelFactory exerciseDetailViewModelFactory = ExerciseDetailViewModelFactory.INSTANCE;
    Definition definition4 = new Definition(null, null, Reflection.getOrCreateKotlinClass(ExerciseDetailViewModel.class));
    definition4.setFactory(exerciseDetailViewModelFactory);
    definition4.setScope(scope2);
    TextHelpers.sendTrackedRequest(false, false, 1, definitionRegistry, definition4);
    AppUtils.flagAsViewModel(definition4);
    return Unit.INSTANCE;
  }

  public ExerciseModuleDefinition() {
    super(1);
  }
}
