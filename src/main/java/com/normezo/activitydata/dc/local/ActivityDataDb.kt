/*
 * Room database holding band, manual, sleep, earbud and step tables at schema version 2, with
 * converters for the custom column types. The companion keeps one lazily built instance per
 * process: create() builds it on first use and applies Migration1to2 to upgrade older files. Room
 * generates each DAO accessor, and clear() empties all five tables together on a background
 * coroutine.
 */
package com.normezo.activitydata.dc.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.normezo.activitydata.dc.local.convert.DataTypeConvert
import com.normezo.activitydata.dc.local.convert.DeviceInfoConvert
import com.normezo.activitydata.dc.local.convert.HmSummaryConvert
import com.normezo.activitydata.dc.local.convert.SleepSummaryConvert
import com.normezo.activitydata.dc.local.dao.BandDataDao
import com.normezo.activitydata.dc.local.dao.EarbudDataDao
import com.normezo.activitydata.dc.local.dao.ManualDataDao
import com.normezo.activitydata.dc.local.dao.SleepDataDao
import com.normezo.activitydata.dc.local.dao.StepDataDao
import com.normezo.activitydata.dc.local.entity.BandDataEntity
import com.normezo.activitydata.dc.local.entity.EarbudDataEntity
import com.normezo.activitydata.dc.local.entity.ManualDataEntity
import com.normezo.activitydata.dc.local.entity.SleepDataEntity
import com.normezo.activitydata.dc.local.entity.StepDataEntity
import com.normezo.activitydata.dc.local.migration.Migration1to2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.logError

@Database(
    entities = [
        BandDataEntity::class,
        ManualDataEntity::class,
        SleepDataEntity::class,
        EarbudDataEntity::class,
        StepDataEntity::class
    ],
    version = 2
)
@TypeConverters(
    DeviceInfoConvert::class,
    DataTypeConvert::class,
    SleepSummaryConvert::class,
    HmSummaryConvert::class
)

abstract class ActivityDataDb : RoomDatabase() {
    companion object {
        /**
         * The single shared database; it is assigned only inside the synchronized create(), so
         * concurrent first calls still build one instance.
         */
        private var instance: ActivityDataDb? = null
        private const val DB_NAME = "activity_data.db"

        private fun createDb(context: Context): ActivityDataDb {
            val db = Room.databaseBuilder(context, ActivityDataDb::class.java, DB_NAME)
                .addMigrations(Migration1to2())
                .build()
            return db
        }

        /**
         * Synchronized on the companion, which makes the null check and the assignment one step;
         * later calls ignore their context and return the instance built from the first one.
         */
        @Synchronized
        fun create(context: Context): ActivityDataDb {
            if (null == instance) {
                instance = createDb(context)
            }
            return instance!!
        }
    }

    abstract fun bandDataDao(): BandDataDao
    abstract fun manualDataDao(): ManualDataDao
    abstract fun sleepDataDao(): SleepDataDao
    abstract fun earbudDataDao(): EarbudDataDao
    abstract fun stepDataDao(): StepDataDao

    /**
     * Returns at once without waiting, since the wipe runs on Dispatchers.IO in GlobalScope and
     * callers cannot await it. It acts on the shared instance, so nothing is cleared if create()
     * has never stored one.
     */
    fun clear() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Clears every table of the shared instance in one transaction
                instance?.apply {
                    runInTransaction {
                        bandDataDao().clear()
                        manualDataDao().clear()
                        sleepDataDao().clear()
                        earbudDataDao().clear()
                        stepDataDao().clear()
                    }
                }
            } catch (t: Throwable) {
                // Any failure, including one that rolls back the transaction, is only logged under
                // the tag clean-db; callers never see an error.
                logError("clean-db", throwable = t) { "" }
            }
        }
    }
}
