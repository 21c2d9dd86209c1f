/*
 * Holds one SleepDataSource, rejecting null at construction through Kotlin's parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class DataSourceHolder {
  public final SleepDataSource dataSource;

  public DataSourceHolder(SleepDataSource dataSource) {
    Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
    this.dataSource = dataSource;
  }
}
