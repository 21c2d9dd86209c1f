package com.normezo.activitydata.dc.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.normezo.activitydata.dc.local.entity.ManualDataEntity;
import com.normezo.activitydata.dc.local.entity.ManualDataUpdateSynced;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ManualDataDao {

    @Query("DELETE FROM ManualDataEntity")
    void clear();

    @Query("select * from ManualDataEntity where uid=:userId and date=:date limit 1")
    ManualDataEntity getData(String userId, String date);

    @Query("select * from ManualDataEntity where uid=:userId and date between :from and :to order by date desc")
    Flow<List<ManualDataEntity>> getDataByRangeFlow(String userId, String from, String to);

    @Query("select * from ManualDataEntity where uid=:userId and synced = 0 order by date asc")
    List<ManualDataEntity> getUploadData(String userId);

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(ManualDataEntity... entities);

    @Transaction
    @Update(entity = ManualDataEntity.class)
    void setDataSynced(ManualDataUpdateSynced... updates);
}
