/*
 * Presents four data sources behind one heart-rate repository by forwarding every call to a
 * delegate. Sync state, stored heart-rate maps and resting rate go to the local source. Sample
 * flows go to the resting-heart-rate source, range fetches to the remote source, and entity reads
 * and writes to the database source. No state is kept besides the four delegates. Methods taking a
 * Continuation are Kotlin suspend functions in compiled form and return whatever the delegate
 * returns, either the result or the suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.heartrate.repository.db.IDataBaseDataSource;
import com.normezo.heartrate.repository.entity.HeartRateEntity;
import com.normezo.heartrate.repository.entity.RemoteHeartRateData;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final class HeartRateRepositoryImpl implements DataBaseSource, HeartRateDataSource, RemoteHeartRateSource, IDataBaseDataSource, SampleRepository {

    public final HeartRateDataSource localSource;

    public final RemoteHeartRateSource remoteSource;

    public final IDataBaseDataSource dbSource;

    public final SampleRepository restingHrSource;

    public HeartRateRepositoryImpl(HeartRateDataSource localDataSource, RemoteHeartRateSource remoteDataSource, IDataBaseDataSource dbDataSource, SampleRepository restingHrDataSource) {
        // All four checks run before any field is set, so a null argument throws before the
        // repository is built.
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        Intrinsics.checkNotNullParameter(dbDataSource, "dbDataSource");
        Intrinsics.checkNotNullParameter(restingHrDataSource, "restingHrDataSource");
        restingHrSource = restingHrDataSource;
        localSource = localDataSource;
        remoteSource = remoteDataSource;
        dbSource = dbDataSource;
    }


    @Override
    public Flow<Boolean> observeDateSynced(String date) {
        // Methods with a null check throw here before delegating; unchecked methods pass their
        // arguments through as given.
        Intrinsics.checkNotNullParameter(date, "date");
        return localSource.observeDateSynced(date);
    }

    @Override
    public Object getHeartRate(long jstart, long jend, Continuation<? super Map<String, byte[]>> callback) {
        return localSource.getHeartRate(jstart, jend, callback);
    }

    @Override
    public Object getRestHeartRate(String date, Continuation<? super Integer> callback) {
        return localSource.getRestHeartRate(date, callback);
    }

    @Override
    public Flow<List<HeartRateSample>> fetchSamples(long startTs, long endTs) {
        return restingHrSource.fetchSamples(startTs, endTs);
    }

    @Override
    public Object fetchRange(long startTs, long endTs, int type, Continuation<? super RemoteHeartRateData> callback) {
        // The type argument is forwarded untouched to the remote source.
        return remoteSource.fetchRange(startTs, endTs, type, callback);
    }

    @Override
    public void deleteHeartRateList(List<HeartRateEntity> list) {
        // Throws with the parameter name "heartRateList" when the list is null, before the
        // database source is touched.
        Intrinsics.checkNotNullParameter(list, "heartRateList");
        dbSource.deleteHeartRateList(list);
    }

    @Override
    public Object deleteSyncedHeartRate(long l, long l2, Continuation<? super Unit> callback) {
        return dbSource.deleteSyncedHeartRate(l, l2, callback);
    }

    @Override
    public void insertHeartRate(HeartRateEntity heartRate) {
        Intrinsics.checkNotNullParameter(heartRate, "heartRate");
        dbSource.insertHeartRate(heartRate);
    }

    @Override
    public Object insertHeartRateList(List<HeartRateEntity> entities, Continuation<? super Unit> callback) {
        return dbSource.insertHeartRateList(entities, callback);
    }

    @Override
    public Flow<List<HeartRateEntity>> observeHeartRateLiveDataList(long startTime, long endTime) {
        return dbSource.observeHeartRateLiveDataList(startTime, endTime);
    }

    @Override
    public Flow<HeartRateEntity> observeLatestHeartRate() {
        return dbSource.observeLatestHeartRate();
    }

    @Override
    public Flow<HeartRateEntity> observeLatestHeartRate(long j, long j2) {
        // This two-argument overload forwards its bounds to the database source's matching
        // overload.
        return dbSource.observeLatestHeartRate(j, j2);
    }

    @Override
    public Flow<Map<String, byte[]>> observeWholeDayHeartRate(Date dayFrom, Date dayEnd) {
        // Both dates must be non-null; the flow comes from the database source, which also answers
        // queryWholeDayHeartRate below.
        Intrinsics.checkNotNullParameter(dayFrom, "dayFrom");
        Intrinsics.checkNotNullParameter(dayEnd, "dayEnd");
        return dbSource.observeWholeDayHeartRate(dayFrom, dayEnd);
    }

    @Override
    public Object queryEarliestSyncedHeartRate(Continuation<? super HeartRateEntity> callback) {
        return dbSource.queryEarliestSyncedHeartRate(callback);
    }

    @Override
    public Object queryHeartRateListByDayRange(long l, long l2, Continuation<? super List<HeartRateEntity>> callback) {
        return dbSource.queryHeartRateListByDayRange(l, l2, callback);
    }

    @Override
    public Map<String, byte[]> queryWholeDayHeartRate(Date dayFrom, Date dayEnd) {
        Intrinsics.checkNotNullParameter(dayFrom, "dayFrom");
        Intrinsics.checkNotNullParameter(dayEnd, "dayEnd");
        // Returns the map directly rather than as a Flow, with the same null checks on both dates.
        return dbSource.queryWholeDayHeartRate(dayFrom, dayEnd);
    }

    @Override
    public void updateHeartRate(HeartRateEntity heartRate) {
        Intrinsics.checkNotNullParameter(heartRate, "heartRate");
        dbSource.updateHeartRate(heartRate);
    }

    @Override
    public Object updateHeartRateList(List<HeartRateEntity> entities, Continuation<? super Unit> callback) {
        return dbSource.updateHeartRateList(entities, callback);
    }
}
