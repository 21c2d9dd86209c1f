package unnamed;

import com.normezo.step.viewmodel.ShareStepViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition of ShareStepViewModel: the share button's state, new on each call.
 */
public final class ShareStepViewModelFactory extends Lambda implements Function2 {
    public static final ShareStepViewModelFactory INSTANCE = new ShareStepViewModelFactory();

    public ShareStepViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) params, "it");
        return new ShareStepViewModel();
    }
}
