/*
 * Room DAO for BandDataEntity rows keyed by user id and date. It offers one-shot, Flow and
 * LiveData reads, inserts that replace or ignore conflicting rows, and a partial update.
 * getUploadData selects unsynced rows, and setDataSynced writes BandDataUpdateSynced values onto
 * the rows that match them.
 */
package com.normezo.activitydata.dc.local.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.local.entity.BandDataUpdateSynced;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface BandDataDao {

    @Query("DELETE FROM BandDataEntity")
    void clear();

    /**
     * Returns null when nothing matches; if several rows match, Room returns the first.
     */
    @Query("select * from BandDataEntity  where uid=:userId and date=:date")
    BandDataEntity getDataByDate(String userId, String date);

    @Query("select * from BandDataEntity  where uid=:userId and date=:date")
    Flow<BandDataEntity> getDataByDateFlow(String userId, String date);

    /**
     * Both bounds are inclusive, and rows come newest first.
     */
    @Query("select * from BandDataEntity where uid=:userId and date between :from and :to order by date desc")
    List<BandDataEntity> getDataByRange(String userId, String from, String to);

    @Query("select * from BandDataEntity where uid=:userId and date between :from and :to order by date desc")
    Flow<List<BandDataEntity>> getDataByRangeFlow(String userId, String from, String to);

    /**
     * Only unsynced rows with both summary and data qualify, and they come oldest first.
     */
    @Query("select * from BandDataEntity  where uid=:userId and synced = 0 and summary is not null and data is not null order by date asc")
    List<BandDataEntity> getUploadData(String userId);

    /**
     * Unlike getUploadData, this spans every user and includes rows that lack summary or data.
     */
    @Query("select * from BandDataEntity a where a.synced = 0 order by a.date desc")
    LiveData<List<BandDataEntity>> getUploadDataLiveData();

    /**
     * On a conflict, REPLACE swaps the old row for the new one, and the array holds one row id per
     * argument.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(BandDataEntity... entity);

    /**
     * IGNORE keeps the existing row, and that argument's slot in the array is -1.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long[] insertIgnore(BandDataEntity... entity);

    /**
     * Each update's primary key selects the row, and only the fields it declares are written.
     */
    @Transaction
    @Update(entity = BandDataEntity.class)
    void setDataSynced(BandDataUpdateSynced... updates);

}
