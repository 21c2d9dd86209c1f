/*
 * Declares the step feature's Koin module and static lookups for step-related services. The module
 * is built once, at class load, from ViewModelModuleDefinition. That lambda registers factory
 * definitions for a step info repository, an empty marker and four step view models. Each getter
 * asks the global Koin instance for its type on every call, caches nothing, and returns null when
 * any Exception occurs.
 */
package unnamed;

import kotlin.Unit;
import unnamed.StepInfoRepository;
import unnamed.StepOriginProvider;
import org.koin.core.definition.Kind;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.step.viewmodel.CompareInSameAgeViewModel;
import com.normezo.step.viewmodel.ShareStepViewModel;
import com.normezo.step.viewmodel.StepCompareViewModel;
import com.normezo.step.viewmodel.StepInfoViewModel;

public final class ServiceLocator {

    /**
     * The lambda passed here takes a DefinitionRegistry as its argument and registers every
     * definition into it.
     */
    public static final DefinitionRegistry koinModule =
            AppUtils.createModule(false, false, ViewModelModuleDefinition.INSTANCE, 3);

    // Each lookup returns null when the service cannot be resolved.
    public static final ChildStepDataSource getChildStepDataSource() {
        Object result = null ;
        try {
            // Only Exception is caught, so an Error from the lookup still propagates to the
            // caller; the same holds for every getter below.
            result = KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(ChildStepDataSource.class), null, null);
        } catch (Exception e) {
        }
        return (ChildStepDataSource)result;
    }

    public static final StepOriginProvider getStepProvider() {
        Object result = null ;
        try {
            result = KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(StepOriginProvider.class), null, null);
        } catch (Exception e) {
        }
        return (StepOriginProvider)result;
    }

    public static final UnitFormatter getUnitFormatter() {
        Object result = null ;
        try {
            result = KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(UnitFormatter.class), null, null);
        } catch (Exception e) {
        }
        return (UnitFormatter)result;
    }

    public static final ThemeService getThemeService() {
        Object result = null ;
        try {
            result = KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(ThemeService.class), null, null);
        } catch (Exception e) {
        }
        return (ThemeService)result;
    }

    public static final UserOfStep getUserOfStep() {
        Object result = null ;
        try {
            result = KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(UserOfStep.class), null, null);
        } catch (Exception e) {
        }
        return (UserOfStep)result;
    }

    /**
     * Module-building lambda of arity one: it receives the registry, adds six definitions and
     * returns Unit.
     */
    public static final class ViewModelModuleDefinition extends Lambda implements Function1 {

        public static final ViewModelModuleDefinition INSTANCE = new ViewModelModuleDefinition();

        @Override
        public Object invoke(Object o) {
            DefinitionRegistry registry = (DefinitionRegistry) o;
            // A null registry throws before anything is registered.
            Intrinsics.checkNotNullParameter(registry, "$receiver");
            StepRepositoryFactory repositoryFactory = StepRepositoryFactory.INSTANCE;
            // All six definitions share Kind.Factory, so Koin builds a new instance on each
            // request instead of keeping a single one.
            Kind kind = Kind.Factory;
            // Every definition is built the same way: a Definition for the target class gets its
            // factory lambda and kind, and is then passed to sendTrackedRequest with identical
            // arguments. Registration follows the order of the statements below.
            Definition repositoryDefinition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(StepInfoRepository.class));
            repositoryDefinition.setDefinition(repositoryFactory);
            repositoryDefinition.setKind(kind);
            TextHelpers.sendTrackedRequest(false, false, 1, registry, repositoryDefinition);
            // EmptyMarker is registered like the repository and, like it, is not flagged as a view
            // model.
            EmptyMarkerFactory markerFactory = EmptyMarkerFactory.INSTANCE;
            Definition markerDefinition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(EmptyMarker.class));
            markerDefinition.setDefinition(markerFactory);
            markerDefinition.setKind(kind);
            TextHelpers.sendTrackedRequest(false, false, 1, registry, markerDefinition);
            StepInfoViewModelFactory stepInfoFactory = StepInfoViewModelFactory.INSTANCE;
            Definition stepInfoDefinition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(StepInfoViewModel.class));
            stepInfoDefinition.setDefinition(stepInfoFactory);
            stepInfoDefinition.setKind(kind);
            TextHelpers.sendTrackedRequest(false, false, 1, registry, stepInfoDefinition);
            // Flagging happens after registration and only for the four view model definitions.
            AppUtils.flagAsViewModel(stepInfoDefinition);
            StepCompareViewModelFactory stepCompareFactory = StepCompareViewModelFactory.INSTANCE;
            Definition stepCompareDefinition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(StepCompareViewModel.class));
            stepCompareDefinition.setDefinition(stepCompareFactory);
            stepCompareDefinition.setKind(kind);
            TextHelpers.sendTrackedRequest(false, false, 1, registry, stepCompareDefinition);
            AppUtils.flagAsViewModel(stepCompareDefinition);
            ShareStepViewModelFactory shareStepFactory = ShareStepViewModelFactory.INSTANCE;
            Definition shareStepDefinition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(ShareStepViewModel.class));
            shareStepDefinition.setDefinition(shareStepFactory);
            shareStepDefinition.setKind(kind);
            TextHelpers.sendTrackedRequest(false, false, 1, registry, shareStepDefinition);
            AppUtils.flagAsViewModel(shareStepDefinition);
            CompareInSameAgeViewModelFactory sameAgeFactory = CompareInSameAgeViewModelFactory.INSTANCE;
            Definition sameAgeDefinition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(CompareInSameAgeViewModel.class));
            sameAgeDefinition.setDefinition(sameAgeFactory);
            sameAgeDefinition.setKind(kind);
            TextHelpers.sendTrackedRequest(false, false, 1, registry, sameAgeDefinition);
            AppUtils.flagAsViewModel(sameAgeDefinition);
            // The registrations act on the registry passed in; Unit is only the lambda's return
            // value.
            return Unit.INSTANCE;
        }

        public ViewModelModuleDefinition() {
            super(1);
        }
    }
}
