/*
 * Reads and writes SingleTemp rows. Every call except the Flow one blocks, so Room refuses it on
 * the main thread by default.
 */
package com.normezo.bodymeasurements.temperature.model.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bodymeasurements.temperature.model.local.entity.SingleTempEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface SingleTempDao {
    /**
     * Gives the user's newest row by timestamp, or null if the user has none.
     */
    @Query("SELECT * FROM SingleTemp WHERE userId = :userId ORDER BY timestamp DESC LIMIT 1")
    fun getLatestSingleTemp(userId: String): SingleTempEntity?

    @Query("SELECT * FROM SingleTemp ORDER BY timestamp DESC LIMIT 1")
    fun getLatestSingleTempFlow(): Flow<SingleTempEntity?>

    /**
     * Picks rows whose syncStatus is still 0, the value set by MIGRATION_2_3 and by a false field.
     */
    @Query("SELECT * FROM SingleTemp WHERE syncStatus = 0")
    fun getUnSyncSingleTempList() : List<SingleTempEntity>

    @Query("SELECT * FROM SingleTemp")
    fun getSingleTempAll(): List<SingleTempEntity>

    @Query("SELECT * FROM SingleTemp WHERE timestamp > :start AND timestamp < :end AND userId =:userId")
    fun getSingleTempBetweenTimestamp(start: Long, end: Long, userId: String): List<SingleTempEntity>

    /**
     * Inserting rows that are already stored overwrites them instead of failing on the key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateSingleTemp(data: List<SingleTempEntity>)

    @Query("DELETE FROM SingleTemp")
    fun clean()
}
