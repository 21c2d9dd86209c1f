package com.normezo.bodymeasurements.temperature.model.local

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.normezo.bodymeasurements.temperature.model.local.entity.ManualTempEntity
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A version 1 temperature database is carried to version 3 with its readings kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemperatureDbMigrationTest {

    @Test
    fun version1ReadingsSurviveTheMigrations() {
        val app = RuntimeEnvironment.getApplication()
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("temperature-v1").apply { parentFile?.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `SingleTemp` (`timestamp` INTEGER NOT NULL, `temp` REAL NOT NULL, `envTemp` REAL NOT NULL, `userId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `deviceMac` TEXT NOT NULL, `deviceSn` TEXT NOT NULL, `deviceType` INTEGER NOT NULL, `appName` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
            db.execSQL("CREATE TABLE `ManualTemp` (`timestamp` INTEGER NOT NULL, `temp` REAL NOT NULL, `userId` TEXT NOT NULL, `appName` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
            db.execSQL("CREATE TABLE `AllDayTemp` (`timestamp` INTEGER NOT NULL, `maxTemp` REAL NOT NULL, `minTemp` REAL NOT NULL, `avgTemp` REAL NOT NULL, `data` TEXT NOT NULL, `userId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `deviceMac` TEXT NOT NULL, `deviceSn` TEXT NOT NULL, `deviceType` INTEGER NOT NULL, `appName` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
            db.execSQL("INSERT INTO `ManualTemp` VALUES (?, ?, ?, ?)", arrayOf<Any>(1_700_000_000_000L, 37.5, "child-1", "app"))
            db.execSQL("INSERT INTO `AllDayTemp` VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(1_700_000_000_000L, 37.2, 36.4, 36.8, "[]", "child-1", 1, "d", "m", "s", 8, "app"))
            db.version = 1
        }

        val db = TemperatureDb.create(app, "temperature-v1")
        // Room reads off the main thread.
        Executors.newSingleThreadExecutor().submit {
            val manual = db.manualTempDao().getManualTempAll("child-1")
            assertEquals(listOf(ManualTempEntity(1_700_000_000_000L, 37.5f, "child-1", "app")), manual)
            // Rows of version 1 count as not yet synced.
            assertFalse(manual[0].syncStatus)
            val allDay = db.allDayTempDao().getLatestAllDayTemp("child-1")!!
            assertEquals(36.8f, allDay.avgTemp)
            assertEquals("", allDay.originalRawData)
            assertEquals(emptyList<Any>(), db.eightySecondsTempDao().getEightySecondsTempAll())
        }.get()
        db.close()
    }
}
