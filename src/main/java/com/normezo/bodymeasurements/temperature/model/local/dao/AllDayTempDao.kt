/*
 * Reads and writes the AllDayTemp table, looking rows up by user, time window or sync state;
 * inserts replace rows on a timestamp clash.
 */
package com.normezo.bodymeasurements.temperature.model.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bodymeasurements.temperature.model.local.entity.AllDayTempEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface AllDayTempDao {
    /**
     * Returns null when the user has no rows. The Flow variant below ignores userId and emits
     * again whenever the table changes.
     */
    @Query("SELECT * FROM AllDayTemp WHERE userId = :userId ORDER BY timestamp DESC LIMIT 1")
    fun getLatestAllDayTemp(userId: String): AllDayTempEntity?

    @Query("SELECT * FROM AllDayTemp ORDER BY timestamp DESC LIMIT 1")
    fun getLatestAllDayTempFlow(): Flow<AllDayTempEntity?>

    @Query("SELECT * FROM AllDayTemp WHERE syncStatus = 0")
    fun getUnSyncAllDayTempList():List<AllDayTempEntity>

    @Query("SELECT * FROM AllDayTemp WHERE timestamp = :timestamp")
    fun getAllDayTempByTimestamp(timestamp: Long): AllDayTempEntity?

    @Query("SELECT * FROM AllDayTemp")
    fun getAllDayTempAll(): List<AllDayTempEntity>

    /**
     * Both bounds are exclusive: with start 100 and end 200, rows at exactly 100 or 200 are
     * skipped.
     */
    @Query("SELECT * FROM allDayTemp WHERE timestamp > :start AND timestamp < :end AND userId =:userId")
    fun getAllDayTempBetweenTimestamp(start: Long, end: Long, userId: String): List<AllDayTempEntity>

    /**
     * Timestamp is the primary key, so a row with an existing timestamp replaces the old one,
     * whatever its userId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateAllDayTemp(data: AllDayTempEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateAllDayTempList(data: List<AllDayTempEntity>)

    @Query("DELETE FROM AllDayTemp")
    fun clean()
}
