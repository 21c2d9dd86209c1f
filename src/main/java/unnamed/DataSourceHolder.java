package unnamed;

public final class DataSourceHolder {
  public final SleepDataSource dataSource;

  /**
   * Rejects a null data source at construction.
   */
  public DataSourceHolder(SleepDataSource dataSource) {
    NullChecks.checkParameterIsNotNull(dataSource, "dataSource");
    this.dataSource = dataSource;
  }
}
