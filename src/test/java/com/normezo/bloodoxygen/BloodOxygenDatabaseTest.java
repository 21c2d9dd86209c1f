package com.normezo.bloodoxygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.normezo.bloodoxygen.core.local.config.BloodOxygen;
import com.normezo.bloodoxygen.core.local.database.BloodOxygenDatabase;
import com.normezo.bloodoxygen.core.local.database.entity.Odi;
import com.normezo.bloodoxygen.core.local.database.entity.OriginOsaEvent;
import com.normezo.bloodoxygen.core.local.database.entity.OsaEvent;
import com.normezo.bloodoxygen.core.local.database.entity.SyncLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.UserKeyHelper;

/** The blood-oxygen database of one user stores ODI, OSA event and sync rows and reads them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BloodOxygenDatabaseTest {

    @Test
    public void storesAndReadsRowsOfOneUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BloodOxygenDatabase db = BloodOxygenDatabase.Companion.create(app, "user-1");
        assertSame(db, BloodOxygenDatabase.Companion.create(app, "user-1"));
        // Room refuses blocking queries on the main thread, as the app's callers run them off it.
        Executors.newSingleThreadExecutor().submit(() -> {
            Odi night = new Odi("user-1", 1_700_000_000_000L, 12, 28_800L, 1.5f, 3, "UTC",
                    BloodOxygen.OdiValid.SHOW_ODI, "dev", "sn", "1.0", 88, 0, "2023-11-14 00:00:00", false);
            db.odiDao().insert(night);
            assertEquals(night, db.odiDao().query("user-1", "2023-11-14 00:00:00"));
            assertNull(db.odiDao().query("user-2", "2023-11-14 00:00:00"));
            assertEquals(1, db.odiDao().getShouldUpload("user-1").size());

            OsaEvent event = new OsaEvent("user-1", 1_700_000_100_000L, Arrays.asList(97, 91, 89),
                    Arrays.asList(60, 62, 65), 8, "UTC", 3, "dev", "sn", "1.0", "2023-11-14 22:15:00", false);
            db.osaEventDao().insert(event);
            List<OsaEvent> events = db.osaEventDao().queryOsaEvents("user-1", "2023-11-14 00:00:00", "2023-11-14 23:59:59");
            assertEquals(Arrays.asList(event), events);

            assertFalse(db.syncLogDao().ifRowExists("user-1", BloodOxygen.SubType.ODI));
            db.syncLogDao().insert(new SyncLog("user-1", BloodOxygen.SubType.ODI, "2023-11-14"));
            assertTrue(db.syncLogDao().ifRowExists("user-1", BloodOxygen.SubType.ODI));

            db.odiDao().clear("user-1");
            assertNull(db.odiDao().queryLatest("user-1"));
            return null;
        }).get();
    }

    @Test
    public void upgradedVersionOneDatabaseKeepsOneOriginRowPerEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A version 1 database of the app, as installed before the origin tables came.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(
                app.getDatabasePath("spo2_" + UserKeyHelper.encode("user-v1")), null);
        v1.execSQL("CREATE TABLE `osa_process` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `spo2High` TEXT NOT NULL, `spo2Low` TEXT NOT NULL, `signalQuality` TEXT NOT NULL, `extended` TEXT NOT NULL, `version` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))");
        v1.execSQL("CREATE TABLE `osa_event` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `spo2` TEXT NOT NULL, `hr` TEXT NOT NULL, `spo2Decrease` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `version` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))");
        v1.execSQL("CREATE TABLE `odi` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `odTimes` INTEGER NOT NULL, `cost` INTEGER NOT NULL, `odi` REAL NOT NULL, `deviceSource` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `valid` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `version` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))");
        v1.execSQL("INSERT INTO `osa_event` VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{"user-v1",
                1_700_000_100_000L, "[97,91]", "[60,62]", 8, "UTC", 3, "dev", "sn", "1.0", "2023-11-14 22:15:00", 0});
        v1.setVersion(1);
        v1.close();

        BloodOxygenDatabase db = BloodOxygenDatabase.Companion.create(app, "user-v1");
        Executors.newSingleThreadExecutor().submit(() -> {
            // The watch sends the same event again; the origin table keeps the copied row only.
            db.originOsaEventDao().insert(Arrays.asList(new OriginOsaEvent("user-v1", 1_700_000_100_000L,
                    Arrays.asList(97, 91), Arrays.asList(60, 62), 8, "UTC", 3, "dev", "sn", "2023-11-14 22:15:00", false)));
            assertEquals(1, db.originOsaEventDao().queryOriginOsaEvents("user-v1", "2023-11-14 00:00:00", "2023-11-14 23:59:59").size());
            return null;
        }).get();
    }
}
