/*
 * Defines the Room database that holds four temperature tables and gives one DAO for each. The
 * companion builds it with two migrations chained, so a file at version 1 runs 1→2 and then 2→3
 * when Room first opens it. A fresh install skips both and creates the tables straight from the
 * entities.
 */
package com.normezo.bodymeasurements.temperature.model.local

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.normezo.bodymeasurements.temperature.model.local.dao.AllDayTempDao
import com.normezo.bodymeasurements.temperature.model.local.dao.EightySecondsTempDao
import com.normezo.bodymeasurements.temperature.model.local.dao.ManualTempDao
import com.normezo.bodymeasurements.temperature.model.local.dao.SingleTempDao
import com.normezo.bodymeasurements.temperature.model.local.entity.AllDayTempEntity
import com.normezo.bodymeasurements.temperature.model.local.entity.EightySecondsTempEntity
import com.normezo.bodymeasurements.temperature.model.local.entity.ManualTempEntity
import com.normezo.bodymeasurements.temperature.model.local.entity.SingleTempEntity

/**
 * Version 3 is where the two migrations end; raising it needs a new Migration added in create, or
 * Room fails to open older files.
 */
@Database(
    entities = [SingleTempEntity::class, ManualTempEntity::class, AllDayTempEntity::class, EightySecondsTempEntity::class],
    version = 3, exportSchema = false
)
/**
 * Converters in Temperatures apply to every DAO and entity of this database.
 */
@TypeConverters(value = [Temperatures::class])
abstract class TemperatureDb : RoomDatabase() {
    abstract fun singleTempDao(): SingleTempDao
    abstract fun allDayTempDao(): AllDayTempDao
    abstract fun manualTempDao(): ManualTempDao
    abstract fun eightySecondsTempDao(): EightySecondsTempDao

    companion object {
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A column added as NOT NULL needs a default, so existing rows get an empty string
                // in each new text column.
                database.execSQL("ALTER TABLE `AllDayTemp` ADD `originalRawData` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `AllDayTemp` ADD `firmVersion` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `AllDayTemp` ADD `phoneSource` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `SingleTemp` ADD `firmVersion` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `SingleTemp` ADD `phoneSource` TEXT NOT NULL DEFAULT ''")
                // EightySecondsTemp is created here without syncStatus, and MIGRATION_2_3 relies
                // on this table existing before it adds that column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `EightySecondsTemp`(`timestamp` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `wearDuration` INTEGER NOT NULL, `temp` REAL NOT NULL, `rawData` TEXT NOT NULL, `userId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `deviceMac` TEXT NOT NULL, `deviceSn` TEXT NOT NULL, `deviceType` INTEGER NOT NULL, `appName` TEXT NOT NULL, `firmVersion` TEXT NOT NULL, `phoneSource` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
            }
        }

        @JvmField
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get 0, which the DAOs' syncStatus = 0 queries treat as not yet
                // synced.
                database.execSQL("ALTER TABLE `AllDayTemp` ADD `syncStatus` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `SingleTemp` ADD `syncStatus` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `ManualTemp` ADD `syncStatus` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `EightySecondsTemp` ADD `syncStatus` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Each call builds a new database instance, so callers should keep one per name. Both
         * migrations must stay registered so every older version has a path to 3.
         */
        fun create(context: Context, dbName: String): TemperatureDb {
            return Room.databaseBuilder(context, TemperatureDb::class.java, dbName).addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3).build()
        }
    }
}
