/*
 * Base component whose lazy BaseMarker lookup captures the Koin root scope when an instance is
 * constructed, so Koin must already be started by then. The lookup itself waits for the first
 * getService call.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;
public abstract class KoinLazyHolder implements KoinComponent {
    public final Lazy lazyService = LazyKt.lazy(new RepositoryInitializer(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null, null));

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Resolves the property service (BaseMarker) from the global root scope through RepositoryInitializer.
     */
    public final BaseMarker getService() {
        return (BaseMarker) this.lazyService.getValue();
    }
}
