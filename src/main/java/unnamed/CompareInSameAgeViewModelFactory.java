package unnamed;

import com.normezo.step.viewmodel.CompareInSameAgeViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition of CompareInSameAgeViewModel: the same-age comparison's state, new on each call.
 */
public final class CompareInSameAgeViewModelFactory extends Lambda implements Function2 {
    public static final CompareInSameAgeViewModelFactory INSTANCE = new CompareInSameAgeViewModelFactory();

    public CompareInSameAgeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) params, "it");
        return new CompareInSameAgeViewModel();
    }
}
