/*
 * Defines the heart-rate storage operations offered to callers in three styles. Plain blocking
 * methods insert, update, delete or query, Flow methods emit values that can be observed, and
 * Continuation-taking methods are Kotlin suspend functions. Each suspend method returns either its
 * result or a suspension marker, and then finishes through the continuation.
 */
package com.normezo.heartrate.repository.db;

import com.normezo.heartrate.repository.entity.HeartRateEntity;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

public interface IDataBaseDataSource {

    /**
     * Suspend form: the HeartRateEntity result is delivered through the continuation.
     */
    Object queryEarliestSyncedHeartRate(Continuation<? super HeartRateEntity> continuation);

    Flow<List<HeartRateEntity>> observeHeartRateLiveDataList(long from, long to);

    Flow<HeartRateEntity> observeLatestHeartRate();

    /**
     * An overload of the observer that is limited to the time window from..to.
     */
    Flow<HeartRateEntity> observeLatestHeartRate(long from, long to);

    void insertHeartRate(HeartRateEntity heartRate);

    void updateHeartRate(HeartRateEntity heartRate);

    void deleteHeartRateList(List<HeartRateEntity> heartRates);

    /**
     * Returns a map from String keys to raw byte arrays for the given date range, with a Flow form
     * below for observing it.
     */
    Map<String, byte[]> queryWholeDayHeartRate(Date start, Date end);

    Flow<Map<String, byte[]>> observeWholeDayHeartRate(Date start, Date end);

    Object queryHeartRateListByDayRange(long from, long to, Continuation<? super List<HeartRateEntity>> continuation);

    Object insertHeartRateList(List<HeartRateEntity> heartRates, Continuation<? super Unit> continuation);

    /**
     * Suspend form that removes rows in the from..to window and completes with Unit.
     */
    Object deleteSyncedHeartRate(long from, long to, Continuation<? super Unit> continuation);

    Object updateHeartRateList(List<HeartRateEntity> heartRates, Continuation<? super Unit> continuation);
}
