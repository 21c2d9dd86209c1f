/*
 * Records sync state in sync_log per user, data type and date. insert replaces any row with the
 * same primary key, so saving a log again for one key overwrites it, and clear deletes all of a
 * user's logs.
 */
package com.normezo.bloodoxygen.core.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normezo.bloodoxygen.core.local.config.BloodOxygen
import com.normezo.bloodoxygen.core.local.database.entity.SyncLog

@Dao
interface SyncLogDao {

    @Query("SELECT * FROM sync_log WHERE userId == :userId AND type == :type AND date == :date LIMIT 1")
    fun query(userId: String, type: BloodOxygen.SubType, date: String): SyncLog?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(syncLog: SyncLog): Long

    /**
     * EXISTS returns 1 as soon as one matching row is found, so this tells whether the user has
     * any log of that type on any date.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM sync_log WHERE type == :type AND userId == :userId LIMIT 1)")
    fun ifRowExists(userId: String, type: BloodOxygen.SubType): Boolean

    @Query("DELETE FROM sync_log WHERE userId == :userId")
    fun clear(userId: String)
}
