/*
 * Stores and reads origin_osa_process rows per user and skips inserts whose key already exists.
 * The date-range and pending-upload queries return rows sorted by date text, and the Flow variant
 * emits a fresh list whenever the table changes.
 */
package com.normezo.bloodoxygen.core.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bloodoxygen.core.local.database.entity.OriginOsaProcess

import kotlinx.coroutines.flow.Flow

@Dao
interface OriginOsaProcessDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(osaProcesses: List<OriginOsaProcess>): LongArray

    @Query("SELECT * FROM origin_osa_process WHERE userId == :userId AND date BETWEEN :from AND :to ORDER BY date")
    fun queryOriginOsaProcesses(userId: String, from: String, to: String): List<OriginOsaProcess>

    /**
     * Pending rows are those with uploaded 0, returned oldest date first.
     */
    @Query("SELECT * FROM origin_osa_process WHERE userId = :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUpload(userId: String): List<OriginOsaProcess>

    @Query("SELECT * FROM origin_osa_process WHERE userId = :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUploadFlow(userId: String): Flow<List<OriginOsaProcess>>
}
