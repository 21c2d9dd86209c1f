package unnamed;

import kotlin.Lazy;
public abstract class KoinLazyHolder implements KoinAware {
    public final Lazy lazyService = CommonUtils.lazyOf(new RepositoryInitializer(CommonUtils.globalKoin().getScopeRegistry().getRootScope(), null, null));

    @Override
    public KoinContainer getKoin() {
        return CommonUtils.globalKoin();
    }

    /**
     * Resolves AppService from the global root scope through RepositoryInitializer.
     */
    public final AppService getService() {
        return (AppService) this.lazyService.getValue();
    }
}
