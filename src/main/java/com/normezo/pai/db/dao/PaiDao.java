/*
 * Declares Room access for Pai rows: a single-row insert that replaces conflicting rows, and a
 * LiveData lookup of one day's row, with the day converted by DayDateConverter.
 */
package com.normezo.pai.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.normezo.pai.db.DayDateConverter;
import com.normezo.pai.db.po.Pai;

import java.util.Date;

@Dao
public interface PaiDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPai(Pai pai);

    @Query("SELECT * FROM Pai WHERE date == :day")
    LiveData<Pai> queryPai(@TypeConverters(DayDateConverter.class) Date day);
}
