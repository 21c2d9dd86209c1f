package unnamed;

import com.normezo.step.viewmodel.StepCompareViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition of StepCompareViewModel: the week and month comparison, over the step repository, new on each call.
 */
public final class StepCompareViewModelFactory extends Lambda implements Function2 {
    public static final StepCompareViewModelFactory INSTANCE = new StepCompareViewModelFactory();

    public StepCompareViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) params, "it");
        return new StepCompareViewModel((StepInfoRepository) scope.get(Reflection.getOrCreateKotlinClass(StepInfoRepository.class), null, null));
    }
}
