/*
 * Manages ManualTemp rows and scopes most reads, and the one-row delete, to a userId; inserts
 * replace rows on a key clash.
 */
package com.normezo.bodymeasurements.temperature.model.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bodymeasurements.temperature.model.local.entity.ManualTempEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ManualTempDao {
    @Query("SELECT * FROM ManualTemp WHERE userId = :userId ORDER BY timestamp DESC LIMIT 1")
    fun getLatestManualTemp(userId: String): ManualTempEntity?

    @Query("SELECT * FROM ManualTemp ORDER BY timestamp DESC LIMIT 1")
    fun getLatestManualTempFlow(): Flow<ManualTempEntity?>

    @Query("SELECT * FROM ManualTemp WHERE syncStatus = 0")
    fun getUnSyncManualTempList(): List<ManualTempEntity>?

    @Query("SELECT * FROM ManualTemp WHERE userId = :userId")
    fun getManualTempAll(userId: String): List<ManualTempEntity>

    /**
     * Both bounds are exclusive, so a row exactly at start or end is not returned.
     */
    @Query("SELECT * FROM ManualTemp WHERE timestamp > :start AND timestamp < :end AND userId =:userId")
    fun getManualTempBetweenTimestamp(start: Long, end: Long, userId: String): List<ManualTempEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateManualTempList(data: List<ManualTempEntity>)

    /**
     * Removes only the row that matches both timestamp and user. The Int is the number of rows
     * deleted, and 0 when nothing matched.
     */
    @Query("DELETE FROM ManualTemp WHERE timestamp = :timeStamp AND userId =:userId")
    fun delete(timeStamp: Long, userId: String): Int

    /**
     * Unlike delete, this empties the table for every user.
     */
    @Query("DELETE FROM ManualTemp")
    fun clean()
}
