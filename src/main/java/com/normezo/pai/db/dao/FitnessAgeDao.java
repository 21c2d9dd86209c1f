/*
 * Declares the Room access for FitnessAge rows: a bulk insert that replaces conflicting rows, an
 * inclusive date-range query observed through LiveData, a one-shot read of all rows, and a delete
 * of every row.
 */
package com.normezo.pai.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.normezo.pai.db.DayDateConverter;
import com.normezo.pai.db.po.FitnessAge;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

@Dao
public interface FitnessAgeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAges(List<FitnessAge> ages);

    /**
     * Both bounds are inclusive and pass through DayDateConverter before binding, the same
     * conversion used when rows are inserted.
     */
    @Query("SELECT * FROM FitnessAge WHERE date >= :startDate AND date <= :endDate ORDER BY date")
    LiveData<List<FitnessAge>> queryAges(@TypeConverters(DayDateConverter.class) Date startDate,
                                         @TypeConverters(DayDateConverter.class) Date endDate);

    @Query("SELECT * FROM FitnessAge")
    List<FitnessAge> queryAllAges() throws ParseException;

    @Query("DELETE FROM FitnessAge")
    void deleteAllAges();
}
