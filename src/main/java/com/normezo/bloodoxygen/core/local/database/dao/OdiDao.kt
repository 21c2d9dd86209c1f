package com.normezo.bloodoxygen.core.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bloodoxygen.core.local.database.entity.Odi

import kotlinx.coroutines.flow.Flow

@Dao
interface OdiDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(raw: Odi): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(raw: List<Odi>): LongArray

    @Query("DELETE FROM odi WHERE userId = :userId")
    fun clear(userId: String)

    @Query("SELECT * FROM odi WHERE userId = :userId AND date == :date")
    fun query(userId: String, date: String): Odi?

    @Query("SELECT * FROM odi WHERE userId = :userId AND date BETWEEN :start AND :end")
    fun query(userId: String, start: String, end: String): List<Odi>

    @Query("SELECT * FROM odi WHERE userId = :userId AND uploaded = 0")
    fun getShouldUpload(userId: String): List<Odi>

    @Query("SELECT * FROM odi WHERE userId = :userId ORDER BY date DESC LIMIT 1")
    fun queryLatest(userId: String): Odi?

    @Query("SELECT * FROM odi WHERE userId = :userId AND date = :startOfDayStr")
    fun getFlow(userId: String, startOfDayStr: String): Flow<Odi?>

    @Query("SELECT * FROM odi WHERE userId = :userId AND uploaded = 0")
    fun getShouldUploadFlow(userId: String): Flow<List<Odi>>

    @Query("SELECT * FROM odi WHERE userId = :userId AND date = :startOfDayStr AND (valid = 1 OR valid = 2)")
    fun getValidFlow(userId: String, startOfDayStr: String): Flow<Odi?>

    @Query("SELECT EXISTS (SELECT * FROM odi WHERE userId = :userId)")
    fun getIfRawExistsFlow(userId: String): Flow<Boolean>

    @Query("SELECT * FROM odi WHERE userId = :userId AND date BETWEEN :startTime AND :endTime")
    fun getListFow(userId: String, startTime: String, endTime: String): Flow<List<Odi>>
}
