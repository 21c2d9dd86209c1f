package unnamed;

import com.normezo.utils.persistence.kvkit.KvPersistence;

/** Reads every user property set on this device: the store of local property values. */
public final class GetAllLocalPropertiesUseCase {
    public final KvPersistence store;

    public GetAllLocalPropertiesUseCase(KvPersistence store) {
        this.store = store;
    }
}
