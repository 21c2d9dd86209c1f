/*
 * Reports as a Flow whether the unit table holds exactly one row for userId; zero rows or several
 * rows give false.
 */
package com.normezo.bloodoxygen.core.local.database.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface UnitDao {

    //单位
    @Query("SELECT count(*) == 1 FROM unit WHERE userId == :userId LIMIT 1")
    fun getIfRawExistsFlow(userId: String): Flow<Boolean>

}
