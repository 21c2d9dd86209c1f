package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
/**
 * Holds one repository. Koin lookups resolve through the default application Koin.
 */
public final class KoinRepositoryHolder implements KoinComponent {
    public final DataBaseSource repository;

    public KoinRepositoryHolder(DataBaseSource repository) {
        Intrinsics.f(repository, "repository");
        this.repository = repository;
    }

    @Override
    public Koin getKoin() {
        return AppUtils.getDefaultKoin();
    }
}
