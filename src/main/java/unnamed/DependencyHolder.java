/*
 * Gives static access to dependencies held in Koin's root scope. Each stored Lazy wraps a provider
 * that calls scope.get on its first getValue and caches the result after that. The root scope
 * itself is fetched while the class initializes, so Koin must already be started before this class
 * is first touched.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.Lazy;
import android.content.Context;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

public final class DependencyHolder implements KoinComponent {

    /**
     * Each field is resolved only on its first getValue call. Later calls return the same cached
     * object.
     */
    public static final Lazy<Context> contextLazy = LazyKt.lazy(new ContextProvider(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null, null));

    public static final Lazy<AccountLifecycleDelegate> accountDelegateLazy = LazyKt.lazy(new AccountDelegateProvider(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null, null));

    public static final Lazy<CommonParams> commonParamsLazy = LazyKt.lazy(new CommonParamsProvider(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null, null));

    public static final Lazy<ConfigParams> configParamsLazy = LazyKt.lazy(new ConfigParamsProvider(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null, null));

    static {
        LazyKt.lazy(new Marker2Provider(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null, null));
    }

    /**
     * INSTANCE is created after the static lazies, so they already exist when it is built.
     */
    public static final DependencyHolder INSTANCE = new DependencyHolder();

    /**
     * @return context resolved from the root scope
     */
    public final Context getContext() {
        return contextLazy.getValue();
    }

    /**
     * The account delegate, which opens the user's database.
     */
    public static AccountLifecycleDelegate getDatabaseHelper() {
        // The first call triggers resolution of AccountLifecycleDelegate from the root scope.
        return accountDelegateLazy.getValue();
    }

    /**
     * Returns the global Koin instance, the same one whose root scope feeds the lazies.
     */
    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
