/*
 * Reads and writes osa_process per user. Inserts skip existing keys, and range and pending reads
 * come back sorted by date text. clear flags rows as uploaded instead of deleting them. The latest
 * lookups select by the greatest date, and every Flow method emits again when the table changes.
 */
package com.normezo.bloodoxygen.core.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bloodoxygen.core.local.database.entity.OsaProcess

import kotlinx.coroutines.flow.Flow

@Dao
public interface OsaProcessDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(osaProcesses: List<OsaProcess>): LongArray

    @Query("SELECT * FROM osa_process WHERE userId == :userId AND date BETWEEN :from AND :to ORDER BY date")
    fun queryOsaProcesses(userId: String, from: String, to: String): List<OsaProcess>

    @Query("SELECT * FROM osa_process WHERE userId == :userId AND date BETWEEN :from AND :to ORDER BY date")
    fun getFlow(userId: String, from: String, to: String): Flow<List<OsaProcess>>

    @Query("SELECT * FROM osa_process WHERE userId = :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUpload(userId: String): List<OsaProcess>

    @Query("UPDATE osa_process SET uploaded = 1 WHERE userId == :userId")
    fun clear(userId: String)

    /**
     * Finds this user's largest date and returns a row on that date. If several rows share that
     * date, Room returns the first one SQLite yields; if the user has no rows, it returns null.
     * The maximum is taken on the date text, not on utcTimestamp.
     */
    @Query("SELECT * FROM osa_process WHERE userId = :userId AND date == (SELECT MAX(date) FROM osa_process  WHERE  userId == :userId)")
    fun getLatest(userId: String): OsaProcess?

    @Query("SELECT count(*) > 0 FROM osa_process WHERE userId == :userId LIMIT 1")
    fun getIfRawExistsFlow(userId: String): Flow<Boolean>

    @Query("SELECT * FROM osa_process WHERE userId = :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUploadFlow(userId: String): Flow<List<OsaProcess>>

    /**
     * Uses the same selection as getLatest, emitted as a Flow that re-runs on each change to
     * osa_process.
     */
    @Query("SELECT * FROM osa_process WHERE userId = :userId AND date == (SELECT MAX(date) FROM osa_process  WHERE  userId == :userId)")
    fun getLatestFlow(userId: String): Flow<OsaProcess?>
}
