package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.Lazy;
public abstract class KoinLazyHolder implements KoinComponent {
    public final Lazy lazyService = CommonUtils.lazyOf(new RepositoryInitializer(CommonUtils.globalKoin().getScopeRegistry().getRootScope(), null, null));

    @Override
    public Koin getKoin() {
        return CommonUtils.globalKoin();
    }

    /**
     * Resolves the property service (BaseMarker) from the global root scope through RepositoryInitializer.
     */
    public final BaseMarker getService() {
        return (BaseMarker) this.lazyService.getValue();
    }
}
