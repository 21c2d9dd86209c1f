/*
 * Room queries over voice_recorder_table. They list rows newest first, read a start_time range as
 * a list, as a paged source or as a live row count, delete rows by file path, by time range or all
 * at once, and update or insert entities. Date arguments need a registered type converter so they
 * can be bound as numbers.
 */
package com.normezo.snore.core.db.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.normezo.snore.core.db.entity.VoiceRecorderEntity;

import java.util.Date;
import java.util.List;

/**
 * The count query's ORDER BY does not change its single result. Deleting by file_path with no
 * arguments removes nothing. Update matches rows by id and returns how many it changed. Insert
 * replaces any existing row with the same id.
 */
@Dao
public interface VoiceRecorderDao {

    /**
     * SQLite treats NULL as the smallest value, so rows with no start_time come last in this
     * descending order.
     */
    @Query("select * from voice_recorder_table a order by a.start_time desc")
    List<VoiceRecorderEntity> findAllData();


    /**
     * An exact comparison of numbers, so a row matches only if the argument converts to the same
     * value as the stored start_time.
     */
    @Query("select * from voice_recorder_table where start_time=:startTime")
    List<VoiceRecorderEntity> findByStartTime(Date startTime);

    /**
     * Both bounds are inclusive, and rows with a null start_time never fall inside the range.
     */
    @Query("select * from voice_recorder_table where start_time>=:startTime and start_time<=:endTime  order by start_time desc")
    List<VoiceRecorderEntity> loadWithinTimeDataList(Date startTime, Date endTime);

    /**
     * 查询时间段的数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Query("select * from voice_recorder_table where start_time>=:startTime and start_time<=:endTime  order by start_time desc")
    DataSource.Factory<Integer, VoiceRecorderEntity> loadWithinTimeData(Date startTime, Date endTime);

    /**
     * 查询该时间段的数据量
     */
    @Query("select count(*)  from voice_recorder_table where start_time>=:startTime and start_time<=:endTime  order by start_time")
    LiveData<Integer> getCountWithinTimeData(Date startTime, Date endTime);


    //--------------------------------------删除-----------------------------------//

    /**
     * 删除选中
     *
     * @param filePath 选中的
     */
    @Query("DELETE FROM voice_recorder_table WHERE file_path IN (:filePath) ")
    int delete(String... filePath);

    /**
     * 删除某段时间的日志
     */
    @Query("DELETE FROM voice_recorder_table where start_time>=:startTime and start_time<=:endTime ")
    int deleteWithinTimeData(Date startTime, Date endTime);


    //------------------------------------修改------------------------------------//

    @Update
    int update(VoiceRecorderEntity... entities);

    //------------------------------------删除所有------------------------------------//

    @Query("delete from voice_recorder_table")
    void clean();

    //------------------------------------插入------------------------------------//

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VoiceRecorderEntity... entities);

}
