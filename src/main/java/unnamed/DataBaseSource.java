/*
 * Joins four source and repository interfaces into one resolvable type.
 */
package unnamed;

import com.normezo.heartrate.repository.db.IDataBaseDataSource;

public interface DataBaseSource extends HeartRateDataSource, RemoteHeartRateSource, IDataBaseDataSource, SampleRepository {
}
