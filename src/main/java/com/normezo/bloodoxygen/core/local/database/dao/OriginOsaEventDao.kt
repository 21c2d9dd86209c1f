/*
 * Stores and reads origin_osa_event rows per user. An insert that meets an existing (userId,
 * utcTimestamp) key is skipped and reported as -1 in the returned array.
 */
package com.normezo.bloodoxygen.core.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bloodoxygen.core.local.database.entity.OriginOsaEvent

import kotlinx.coroutines.flow.Flow

@Dao
interface OriginOsaEventDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(osaEvent: List<OriginOsaEvent>): LongArray

    /**
     * Unlike getShouldUpload, this query has no ORDER BY, so rows come back in whatever order
     * SQLite returns them.
     */
    @Query("SELECT * FROM origin_osa_event WHERE userId == :userId AND date BETWEEN :from AND :to")
    fun queryOriginOsaEvents(userId: String, from: String, to: String): List<OriginOsaEvent>

    @Query("SELECT * FROM origin_osa_event WHERE userId == :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUpload(userId: String): List<OriginOsaEvent>

    @Query("SELECT * FROM origin_osa_event WHERE userId == :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUploadFlow(userId: String): Flow<List<OriginOsaEvent>>

}
