/*
 * Room data access for the PAIDataVo table. It offers a suspending batch upsert, newest-first
 * reads as a plain list or as observable LiveData, a date-range read, and a suspending filter on
 * the upload flag.
 */
package com.normezo.pai.db.userpai;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import unnamed.PaiDataVo;

@Dao
public interface PaiUserDao {
    /**
     * REPLACE overwrites any stored row that has the same primary key, and the whole list is
     * written in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    Object insertOrUpdateUserPai(List<PaiDataVo> list, Continuation<? super Unit> cont);

    @Query("select * from PAIDataVo order by date desc")
    List<PaiDataVo> getUserAllPaiList();

    @Query("select * from PAIDataVo order by date desc")
    LiveData<List<PaiDataVo>> getUserAllPaiData();

    /**
     * Both bounds are inclusive.
     */
    @Query("select * from PAIDataVo where date >= :startDate and date <=:endDate")
    List<PaiDataVo> getUserPaiDataBetween(String startDate, String endDate);

    @Query("select * from PAIDataVo where isUpload = :isUpload")
    Object getAllUploadPaiList(boolean isUpload, Continuation<? super List<PaiDataVo>> cont);

}
