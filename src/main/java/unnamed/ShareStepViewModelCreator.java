package unnamed;

import kotlin.jvm.internal.Lambda;
import com.normezo.step.viewmodel.ShareStepViewModel;

/**
 * Ignores its scope and parameters and returns a new ShareStepViewModel on every call.
 */
public final class ShareStepViewModelCreator extends Lambda implements Function2<Scope3, ScopeParams, ShareStepViewModel> {

    public static final ShareStepViewModelCreator INSTANCE = new ShareStepViewModelCreator();

    public ShareStepViewModelCreator() {
        super(2);
    }

    @Override
    public final ShareStepViewModel invoke(Scope3 $receiver, ScopeParams it) {
        return new ShareStepViewModel();
    }
}
