/*
 * Declares the queries on the outdoor-activity table. One returns a reactive list of a user's
 * records that have a non-zero activity count, within an inclusive time window, in ascending
 * timestamp order. One upserts records in bulk, and one looks up a user's newest record.
 */
package com.normezo.outdooractivitytime.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.normezo.outdooractivitytime.model.OutdoorActivityTime;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface OutdoorActivityDao {

    @Query("SELECT * FROM outdooractivitytime WHERE userId=:userId AND (timestamp >= :start AND timestamp <= :end) AND totalActivitysCount > 0 ORDER BY timestamp ASC")
    Flow<List<OutdoorActivityTime>> getOutdoorActivity(String userId, long start, long end);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOutdoorActivity(OutdoorActivityTime... activityTimes);

    /**
     * Returns null when the user has no rows.
     */
    @Query("SELECT * FROM outdooractivitytime WHERE userId=:userId ORDER BY timestamp DESC LIMIT 1")
    OutdoorActivityTime getLatestOutdoorActivity(String userId);

}
