package unnamed;

public final class RepositoryHolder4 {

    public final DataBaseSource repository;

    public RepositoryHolder4(DataBaseSource repository) {
        // Throws at once if repository is null, rather than failing on later use.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
