package unnamed;

import org.koin.core.scope.Scope;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
public final class AccountDelegateProvider extends Lambda implements Function0 {
    public final Scope scope;

    /**
     * qualifier and parameters are not kept; the lookup is always AccountLifecycleDelegate in the stored
     * scope.
     */
    public AccountDelegateProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(AccountLifecycleDelegate.class), null, null);
    }
}
