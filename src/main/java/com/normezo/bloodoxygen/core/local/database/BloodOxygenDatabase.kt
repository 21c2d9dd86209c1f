/*
 * Defines the per-user Room database that holds the blood oxygen tables, and hands out one cached
 * instance per user id. Callers go through create, which builds the database on first use with
 * both migrations and returns the same object afterwards. Each DAO accessor then reads or writes
 * tables of that instance. The file name comes from the encoded user id, so each user's data sits
 * in a separate database file, while the cache is keyed by the raw id.
 */
package com.normezo.bloodoxygen.core.local.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.normezo.bloodoxygen.core.local.database.dao.ClickMeasureSpo2Dao
import com.normezo.bloodoxygen.core.local.database.dao.OdiDao
import com.normezo.bloodoxygen.core.local.database.dao.OriginOsaEventDao
import com.normezo.bloodoxygen.core.local.database.dao.OriginOsaProcessDao
import com.normezo.bloodoxygen.core.local.database.dao.OsaEventDao
import com.normezo.bloodoxygen.core.local.database.dao.OsaProcessDao
import com.normezo.bloodoxygen.core.local.database.dao.SyncLogDao
import com.normezo.bloodoxygen.core.local.database.entity.ClickMeasuredSpo2
import com.normezo.bloodoxygen.core.local.database.entity.IntArrayConverter
import com.normezo.bloodoxygen.core.local.database.entity.Odi
import com.normezo.bloodoxygen.core.local.database.entity.OriginOsaEvent
import com.normezo.bloodoxygen.core.local.database.entity.OriginOsaProcess
import com.normezo.bloodoxygen.core.local.database.entity.OsaConfig
import com.normezo.bloodoxygen.core.local.database.entity.OsaEvent
import com.normezo.bloodoxygen.core.local.database.entity.OsaProcess
import com.normezo.bloodoxygen.core.local.database.entity.SyncLog

import java.util.concurrent.ConcurrentHashMap

import unnamed.UserKeyHelper

/**
 * Room upgrades an existing version 1 file by running MIGRAGTION_1_2 and then MIGRAGTION_2_3. If
 * the version is raised, another migration must be added in create, or Room fails when it opens an
 * older file.
 */
@Database(entities = [OsaProcess::class, ClickMeasuredSpo2::class, OsaEvent::class, Odi::class, OsaConfig::class, SyncLog::class, OriginOsaProcess::class, OriginOsaEvent::class],
        version = 3)
/**
 * Lets Room store List<Int> fields, such as spo2History, as JSON text columns.
 */
@TypeConverters(IntArrayConverter::class)
abstract class BloodOxygenDatabase : RoomDatabase() {

    abstract fun osaProcessDao(): OsaProcessDao

    abstract fun clickMeasureSpo2Dao(): ClickMeasureSpo2Dao

    abstract fun osaEventDao(): OsaEventDao

    abstract fun originOsaEventDao(): OriginOsaEventDao

    abstract fun originOsaProcessDao(): OriginOsaProcessDao

    abstract fun odiDao(): OdiDao

    abstract fun syncLogDao(): SyncLogDao

    companion object {
        private const val TAG = "BloodOxygenDatabase"

        // One database instance per user id
        private val map = ConcurrentHashMap<String, BloodOxygenDatabase>()

        /**
         * Creates the origin tables with the keys Room creates them with and copies the current
         * osa_event and osa_process rows into them; IF NOT EXISTS and IGNORE keep a rerun from failing.
         */
        private val MIGRAGTION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `origin_osa_event` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `spo2` TEXT NOT NULL, `hr` TEXT NOT NULL, `spo2Decrease` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))")
                // INSERT ... SELECT has no column list, so columns are matched by position. The
                // SELECT order must stay the same as the CREATE TABLE order above, here and in the
                // process copy below.
                database.execSQL(
                        "INSERT OR IGNORE INTO `origin_osa_event` SELECT `userId`, `utcTimestamp`, `spo2`, `hr`, `spo2Decrease`, `timeZoneId`, `deviceSource`, `deviceId`, `sn`, `date`, `uploaded` FROM `osa_event`")
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `origin_osa_process` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `spo2High` TEXT NOT NULL, `spo2Low` TEXT NOT NULL, `signalQuality` TEXT NOT NULL, `extended` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))")
                database.execSQL(
                        "INSERT OR IGNORE INTO `origin_osa_process` SELECT `userId`, `utcTimestamp`, `spo2`, `duration`, `timeZoneId`, `deviceSource`, `deviceId`, `sn`, `spo2High`, `spo2Low`, `signalQuality`, `extended`, `date`, `uploaded` FROM `osa_process`")
            }
        }

        /**
         * Adds score and dispCode to Odi. SQLite needs a default to add a NOT NULL column, so
         * every existing row gets -1 in both columns.
         */
        private val MIGRAGTION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                        "ALTER TABLE Odi ADD COLUMN score INTEGER NOT NULL DEFAULT -1")
                database.execSQL(
                        "ALTER TABLE Odi ADD COLUMN dispCode INTEGER NOT NULL DEFAULT -1")
            }

        }

        /**
         * Returns the cached database for userId and builds it on the first call. The whole
         * check-and-put runs under a lock on the class, so two threads asking for the same new
         * user cannot build two instances for one file. Passing the application context keeps the
         * cached instance from holding on to an Activity given by the caller.
         */
        fun create(context: Context, userId: String): BloodOxygenDatabase {
            synchronized(BloodOxygenDatabase::class.java) {
                if (map[userId] == null) {
                    // The encoded id is used only to name the file. For example, user "abc" gets a
                    // file named spo2_ followed by UserKeyHelper.encode("abc"), while the map key
                    // stays "abc".
                    val safeUserId = UserKeyHelper.encode(userId)
                    val database =
                            Room.databaseBuilder(
                                    context.applicationContext,
                                    BloodOxygenDatabase::class.java,
                                    "spo2_$safeUserId")
                                    .addMigrations(MIGRAGTION_1_2, MIGRAGTION_2_3)
                                    .build()
                    map[userId] = database
                }
                // No shown code removes entries, so an entry for userId exists here, either from
                // an earlier call or from the put just above.
                return map[userId]!!
            }
        }
    }

}
