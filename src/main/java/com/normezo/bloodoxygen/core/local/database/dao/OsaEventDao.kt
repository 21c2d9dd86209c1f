/*
 * Reads and writes osa_event per user. Both the single and the batch insert skip duplicates of an
 * existing key. Pending rows are those with uploaded 0. clear marks all of a user's rows as
 * uploaded rather than removing them, after which the pending queries come back empty.
 */
package com.normezo.bloodoxygen.core.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bloodoxygen.core.local.database.entity.OsaEvent

import kotlinx.coroutines.flow.Flow

@Dao
interface OsaEventDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(osaEvent: List<OsaEvent>): LongArray

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(osaEvent: OsaEvent): Long

    /**
     * Neither this query nor getOsaEventsFlow has an ORDER BY, so the order of returned events is
     * not defined.
     */
    @Query("SELECT * FROM osa_event WHERE userId == :userId AND date BETWEEN :from AND :to")
    fun queryOsaEvents(userId: String, from: String, to: String): List<OsaEvent>

    @Query("SELECT * FROM osa_event WHERE userId == :userId AND date BETWEEN :from AND :to")
    fun getOsaEventsFlow(userId: String, from: String, to: String): Flow<List<OsaEvent>>

    @Query("SELECT * FROM osa_event WHERE userId == :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUpload(userId: String): List<OsaEvent>

    @Query("UPDATE osa_event SET uploaded = 1 WHERE userId == :userId")
    fun clear(userId: String)

    /**
     * count(*) >= 1 yields 1 when the user has at least one row and 0 otherwise, which Room maps
     * to the Boolean.
     */
    @Query("SELECT count(*) >= 1 FROM osa_event WHERE userId == :userId LIMIT 1")
    fun getIfRawExistsFlow(userId: String): Flow<Boolean>

    @Query("SELECT * FROM osa_event WHERE userId == :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUploadFlow(userId: String): Flow<List<OsaEvent>>

}
