/*
 * Queries and replaces rows in EightySecondsTemp; unlike the other temperature DAOs, its
 * latest-row lookups take no userId.
 */
package com.normezo.bodymeasurements.temperature.model.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bodymeasurements.temperature.model.local.entity.EightySecondsTempEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface EightySecondsTempDao {
    /**
     * Returns the newest row across all users, or null on an empty table.
     */
    @Query("SELECT * FROM EightySecondsTemp ORDER BY timestamp DESC LIMIT 1")
    fun getLatestEightySecondsTemp(): EightySecondsTempEntity?

    @Query("SELECT * FROM EightySecondsTemp ORDER BY timestamp DESC LIMIT 1")
    fun getLatestEightySecondsTempFlow(): Flow<EightySecondsTempEntity?>

    /**
     * syncStatus 0 marks rows not yet synced; rows that existed before MIGRATION_2_3 start with
     * this value.
     */
    @Query("SELECT * FROM EightySecondsTemp WHERE syncStatus = 0")
    fun getUnSyncEightySecondsTempList():List<EightySecondsTempEntity>

    @Query("SELECT * FROM EightySecondsTemp")
    fun getEightySecondsTempAll(): List<EightySecondsTempEntity>

    @Query("SELECT * FROM eightySecondsTemp WHERE timestamp > :start AND timestamp < :end AND userId =:userId")
    fun getEightySecondsTempBetweenTimestamp(start: Long, end: Long, userId: String): List<EightySecondsTempEntity>

    /**
     * Timestamp is the primary key in MIGRATION_1_2, so rows that share a timestamp overwrite each
     * other.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateEightySecondsTemp(data: List<EightySecondsTempEntity>)

    @Query("DELETE FROM EightySecondsTemp")
    fun clean()
}
