package unnamed;

import com.normezo.step.viewmodel.StepInfoViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition of StepInfoViewModel: the steps of a chart page, over the step repository, new on each call.
 */
public final class StepInfoViewModelFactory extends Lambda implements Function2 {
    public static final StepInfoViewModelFactory INSTANCE = new StepInfoViewModelFactory();

    public StepInfoViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) params, "it");
        return new StepInfoViewModel((StepInfoRepository) scope.get(Reflection.getOrCreateKotlinClass(StepInfoRepository.class), null, null));
    }
}
