/*
 * Room DAO for the HEART_RATE table, with one batch insert, one earliest-record lookup, one
 * time-window read and one time-window delete, each keyed by user id and type. Both reads skip
 * rows whose state equals the given value, while the delete removes only rows with that exact
 * state.
 */
package com.normezo.heartrate.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.normezo.heartrate.repository.entity.HeartRateEntity;

import java.util.List;

@Dao
public interface HeartRateDao {

    @Insert
    public void insertManualHeartRate(HeartRateEntity... heartRate);

    /**
     * Returns the oldest matching row, or null when none match.
     */
    @Query("SELECT * FROM HEART_RATE WHERE userId = :userId AND type = :type AND state != :state Order by time ASC LIMIT 1")
    HeartRateEntity queryEarliestHeartRateByUserId(String userId, int type, int state);

    /**
     * BETWEEN includes both ends, and rows come back newest first.
     */
    @Query("SELECT * FROM HEART_RATE WHERE userId = :userId AND type = :type AND time between :from and :to AND state != :state Order by time Desc")
    List<HeartRateEntity> getHeartRateByUserId(String userId, int type, int state, long from, long to);

    @Query("DELETE FROM HEART_RATE WHERE userId = :userId AND type = :type AND time between :from and :to AND state = :state")
    void deleteHeartRateByUserId(String userId, int type, int state, long from, long to);
}
