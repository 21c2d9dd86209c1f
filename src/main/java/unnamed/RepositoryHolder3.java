package unnamed;

public final class RepositoryHolder3 {
  public final DataBaseSource repository;

  public RepositoryHolder3(DataBaseSource repository) {
      // A null repository fails here, so the field is never null afterwards.
      Intrinsics.checkParameterIsNotNull(repository, "repository");
      this.repository = repository;
  }
}
