package com.normezo.activitydata.dc.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.normezo.activitydata.dc.local.entity.SleepDataEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface SleepDataDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(List<SleepDataEntity> entities);

    @Query("DELETE FROM SleepDataEntity")
    void clear();

    @Query("select * from SleepDataEntity where uid=:userId and date=:date")
    List<SleepDataEntity> findDaySleepEntities(String userId, String date);

    @Query("select * from SleepDataEntity where uid=:userId and date=:date")
    Flow<List<SleepDataEntity>> findDaySleepEntitiesFlow(String userId, String date);

    @Query("select * from SleepDataEntity where uid=:userId order by date desc limit 1")
    SleepDataEntity findLatestSleep(String userId);

    @Query("select * from SleepDataEntity where uid=:userId and date between :from and :to order by date desc")
    List<SleepDataEntity> getSleepInfoByRange(String userId, String from, String to);

    @Query("select * from SleepDataEntity where uid=:userId and date between :from and :to order by date desc")
    Flow<List<SleepDataEntity>> getSleepInfoByRangeFlow(String userId, String from, String to);
}
