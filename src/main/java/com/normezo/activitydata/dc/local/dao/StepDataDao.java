package com.normezo.activitydata.dc.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.normezo.activitydata.dc.local.entity.StepDataEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface StepDataDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(List<StepDataEntity> dataList);

    @Query("delete from StepDataEntity")
    void clear();

    @Query("select * from StepDataEntity where uid=:userId and date between :startDate and :endDate ")
    List<StepDataEntity> getDataByRange(String userId, String startDate, String endDate);

    @Query("select * from StepDataEntity where uid=:userId and date between :startDate and :endDate order by date desc")
    Flow<List<StepDataEntity>> getDataByRangeFlow(String userId, String startDate, String endDate);
}
