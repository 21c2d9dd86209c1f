/*
 * Declares the Room access methods for the PaiHollyVo table: a batch insert that replaces
 * conflicting rows, two observable per-user reads (one limited to an inclusive timestamp range), a
 * one-shot lookup of a user's latest timestamp and a wipe of every row.
 */
package com.normezo.pai.db.hollywood;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface HollyPaiDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdateHollyPai(List<PaiHollyVo> list);

    @Query("SELECT * FROM PaiHollyVo WHERE userId=:userId")
    Flow<List<PaiHollyVo>> getListByUserId(String userId);

    @Query("SELECT * FROM PaiHollyVo WHERE userId=:userId and timestamp>=:startTime and timestamp <= :endTime")
    Flow<List<PaiHollyVo>> getListByUserIdBetween(String userId, long startTime, long endTime);

    @Query("SELECT MAX(timestamp) FROM PaiHollyVo WHERE userId=:userId")
    Long getMaxTimestamp(String userId);

    @Query("DELETE FROM PaiHollyVo")
    void delTable();

}
