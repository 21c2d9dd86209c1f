package com.normezo.activitydata.dc.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.normezo.activitydata.dc.local.entity.EarbudDataEntity;
import com.normezo.activitydata.dc.local.entity.EarbudDataUpdateSynced;

import java.util.List;

@Dao
public interface EarbudDataDao {

    @Query("DELETE FROM EarbudDataEntity")
    void clear();

    @Query("select * from EarbudDataEntity where uid=:userId and date=:date")
    EarbudDataEntity getDataByDate(String userId, String date);

    @Query("select * from EarbudDataEntity where uid=:userId and synced = 0 and summary is not null and data is not null order by date asc")
    List<EarbudDataEntity> getUploadData(String userId);

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(EarbudDataEntity... entities);

    @Transaction
    @Update(entity = EarbudDataEntity.class)
    void setDataSynced(EarbudDataUpdateSynced... updates);
}
