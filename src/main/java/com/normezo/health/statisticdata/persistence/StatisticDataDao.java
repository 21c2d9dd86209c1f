/*
 * Room data-access contract for statistic_data_entity_table. It covers bulk insert, deleting all
 * rows, and deletes and category-ordered queries filtered by item type, age group and gender. Each
 * filtered delete and query has an overload that also matches a time group.
 */
package com.normezo.health.statisticdata.persistence;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public
interface StatisticDataDao {
    @Query("DELETE FROM statistic_data_entity_table")
    void deleteAll();

    @Query("DELETE FROM statistic_data_entity_table WHERE item_type=:itemType AND age_group = :ageGroup AND gender = :gender")
    void deleteByAgeGroupAndGender(String itemType, int ageGroup, int gender);

    /**
     * In SQL, a row whose time_group is NULL never satisfies time_group = :timeGroup. Such rows go
     * only through the three-argument delete or deleteAll.
     */
    @Query("DELETE FROM statistic_data_entity_table WHERE item_type=:itemType AND age_group = :ageGroup AND time_group = :timeGroup AND gender = :gender")
    void deleteByAgeGroupAndGender(String itemType, int ageGroup, int gender, int timeGroup);

    @Insert
    void insertStatisticDataEntityList(List<StatisticDataEntity> statisticDataEntityList);

    /**
     * Results come back in ascending category order. Rows of any time group, including NULL, are
     * included.
     */
    @Query("SELECT * FROM statistic_data_entity_table WHERE item_type=:itemType AND age_group = :ageGroup AND gender = :gender ORDER BY category ASC")
    List<StatisticDataEntity> queryStatisticDataEntityList(String itemType, int ageGroup, int gender);

    @Query("SELECT * FROM statistic_data_entity_table WHERE item_type=:itemType AND age_group = :ageGroup AND time_group = :timeGroup AND gender = :gender ORDER BY category ASC")
    List<StatisticDataEntity> queryStatisticDataEntityList(String itemType, int ageGroup, int gender, int timeGroup);
}
