package unnamed;

public final
class LocalDataSourceHolder {

    public LocalDataSourceHolder(UserPropertyStore2 internalLocalDataSource) {
        // A null source fails here, so localDataSource is never null afterwards.
        Intrinsics.checkNotNull(internalLocalDataSource, "internalLocalDataSource");
        this.localDataSource = internalLocalDataSource;
    }

    public final UserPropertyStore2 localDataSource;
}
