/*
 * A Koin definition function that ignores its scope and parameters and builds a new
 * ShareStepViewModel on each call; the shared INSTANCE can be registered as that factory.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import com.normezo.step.viewmodel.ShareStepViewModel;

public final class ShareStepViewModelCreator extends Lambda<ShareStepViewModel> implements Function2<Scope, DefinitionParameters, ShareStepViewModel> {

    public static final ShareStepViewModelCreator INSTANCE = new ShareStepViewModelCreator();

    public ShareStepViewModelCreator() {
        super(2);
    }

    @Override
    public final ShareStepViewModel invoke(Scope $receiver, DefinitionParameters it) {
        return new ShareStepViewModel();
    }
}
