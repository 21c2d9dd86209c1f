package unnamed;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/** The running Koin container and its root scope. */
public final class DiContainer {
    public final Koin koin;
    public final Scope rootScope;

    DiContainer(Koin koin) {
        this.koin = koin;
        this.rootScope = koin.getScopeRegistry().getRootScope();
    }

    public static DiContainer current() {
        return new DiContainer(GlobalContext.INSTANCE.get());
    }
}
