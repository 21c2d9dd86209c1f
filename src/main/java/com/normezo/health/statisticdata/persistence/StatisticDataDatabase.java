/*
 * Room database whose only table comes from StatisticDataEntity, at schema version 3 with no
 * schema export. Room supplies the implementation behind statisticDataDao.
 */
package com.normezo.health.statisticdata.persistence;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(
        entities = {
                StatisticDataEntity.class
        },
        exportSchema = false,
        version = 3
)
public
abstract
class StatisticDataDatabase extends RoomDatabase {
    public abstract StatisticDataDao statisticDataDao();
}
