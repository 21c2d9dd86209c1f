/*
 * Reads and writes the click_spo2 table, always filtered by userId. Inserts skip rows whose
 * (userId, timestamp) key already exists and return -1 for each skipped row. Range queries compare
 * date as text with BETWEEN, inclusive at both ends. The Flow variants emit again whenever Room
 * sees click_spo2 change.
 */
package com.normezo.bloodoxygen.core.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bloodoxygen.core.local.database.entity.ClickMeasuredSpo2

import kotlinx.coroutines.flow.Flow

@Dao
interface ClickMeasureSpo2Dao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(clickSpo2List: List<ClickMeasuredSpo2>): LongArray

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(clickSpo2: ClickMeasuredSpo2): Long

    /**
     * Picks the row with this user's largest timestamp. The subquery also filters by userId, so
     * another user's newer row cannot hide this one. Returns null when the user has no rows.
     */
    @Query("SELECT * FROM click_spo2 WHERE timestamp == (SELECT MAX(timestamp) FROM click_spo2  WHERE  userId == :userId) AND userId == :userId LIMIT 1")
    fun getLatest(userId: String): ClickMeasuredSpo2?

    @Query("SELECT * FROM click_spo2 WHERE userId == :userId AND date BETWEEN :from AND :to ORDER BY date")
    fun query(userId: String, from: String, to: String): List<ClickMeasuredSpo2>

    @Query("SELECT * FROM click_spo2 WHERE userId == :userId AND date BETWEEN :from AND :to ORDER BY date")
    fun getFlow(userId: String, from: String, to: String): Flow<List<ClickMeasuredSpo2>>

    @Query("SELECT * FROM click_spo2 WHERE userId == :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUpload(userId: String): List<ClickMeasuredSpo2>

    /**
     * Does not delete rows. It marks every row of the user as uploaded, so getShouldUpload then
     * returns an empty list.
     */
    @Query("UPDATE click_spo2 SET uploaded = 1 WHERE userId == :userId")
    fun clear(userId: String)

    /**
     * Sorting by date descending with LIMIT 1 gives a row with the latest date in the range. Rows
     * on the same date come back in no defined order.
     */
    @Query("SELECT * FROM click_spo2 WHERE userId == :userId AND date BETWEEN :from AND :to ORDER BY date DESC LIMIT 1")
    fun getRangeLatestFlow(userId: String, from: String, to: String): Flow<ClickMeasuredSpo2?>

    @Query("SELECT * FROM click_spo2 WHERE timestamp == (SELECT MAX(timestamp) FROM click_spo2  WHERE  userId == :userId) AND userId == :userId LIMIT 1")
    fun getLatestFlow(userId: String): Flow<ClickMeasuredSpo2?>

    @Query("SELECT count(*) > 0 FROM click_spo2 WHERE userId == :userId LIMIT 1")
    fun getIfRawExistsFlow(userId: String): Flow<Boolean>

    @Query("SELECT * FROM click_spo2 WHERE userId == :userId AND uploaded == 0 ORDER BY date")
    fun getShouldUploadFlow(userId: String): Flow<List<ClickMeasuredSpo2>>
}
