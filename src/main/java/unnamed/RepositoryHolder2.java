package unnamed;

/**
 * Constructed with a DataBaseSource. The class keeps no fields.
 */
public final class RepositoryHolder2 {

    public RepositoryHolder2(DataBaseSource repository) {
        super();
        Intrinsics.f(repository, "repository");

    }

}
