/*
 * Room database for activity data. It builds an open helper whose delegate creates, drops and
 * validates five tables: band, manual, sleep, earbud and step records. The delegate also relays
 * create and open events to the registered callbacks. On open, the delegate stores the connection
 * and starts change tracking for those five tables, which createInvalidationTracker names. One DAO
 * per table is built lazily on first request and reused afterwards. clearAllTables empties every
 * table in one transaction, then compacts the file.
 */
package com.normezo.activitydata.dc.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.normezo.activitydata.dc.local.dao.BandDataDao;
import com.normezo.activitydata.dc.local.dao.BandDataDao_Impl;
import com.normezo.activitydata.dc.local.dao.EarbudDataDao;
import com.normezo.activitydata.dc.local.dao.EarbudDataDao_Impl;
import com.normezo.activitydata.dc.local.dao.ManualDataDao;
import com.normezo.activitydata.dc.local.dao.ManualDataDao_Impl;
import com.normezo.activitydata.dc.local.dao.SleepDataDao;
import com.normezo.activitydata.dc.local.dao.SleepDataDao_Impl;
import com.normezo.activitydata.dc.local.dao.StepDataDao;
import com.normezo.activitydata.dc.local.dao.StepDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class ActivityDataDb_Impl extends ActivityDataDb {
    /**
     * Each DAO field is volatile so that the unlocked null check in its getter sees an instance
     * fully published by another thread.
     */
    public volatile BandDataDao _bandDataDao;
    public volatile EarbudDataDao _earbudDataDao;
    public volatile ManualDataDao _manualDataDao;
    public volatile SleepDataDao _sleepDataDao;
    public volatile StepDataDao _stepDataDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 2 passed to the delegate is the schema version. The first hash string must equal the
        // value that createAllTables writes into room_master_table, because Room compares the
        // stored value with it on open to decide whether the schema needs checking.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Band and Earbud rows are keyed by uid and date, giving one row per uid per date.
                // Manual, Sleep and Step add type to the key, so several types can share one uid
                // and date.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BandDataEntity` (`uid` TEXT NOT NULL, `date` TEXT NOT NULL, `summary` TEXT, `data` BLOB, `data_hr` BLOB, `device_info` TEXT, `tz` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`uid`, `date`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ManualDataEntity` (`uid` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `summary` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`uid`, `date`, `type`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SleepDataEntity` (`uid` TEXT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `summary` TEXT, `has_main` INTEGER NOT NULL, `has_nap` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `source` INTEGER NOT NULL, `processed` INTEGER NOT NULL, PRIMARY KEY(`uid`, `date`, `type`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `EarbudDataEntity` (`uid` TEXT NOT NULL, `date` TEXT NOT NULL, `summary` TEXT, `data` BLOB, `data_hr` BLOB, `device_info` TEXT, `synced` INTEGER NOT NULL, PRIMARY KEY(`uid`, `date`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `StepDataEntity` (`uid` TEXT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `ttl` INTEGER NOT NULL, `dis` INTEGER NOT NULL, `cal` INTEGER NOT NULL, `walk_time` INTEGER NOT NULL, `run_time` INTEGER NOT NULL, `run_dis` INTEGER NOT NULL, `run_cal` INTEGER NOT NULL, `stage` TEXT, `active` TEXT, PRIMARY KEY(`uid`, `date`, `type`))");
                // room_master_table holds a single row with id 42 carrying the identity hash.
                // INSERT OR REPLACE keeps it to that one row if this runs again.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3ae94695e10d7bbf5bb2531e31b9d33')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room calls this when it rebuilds the schema destructively. The tables are
                // dropped before the callbacks hear onDestructiveMigration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `BandDataEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ManualDataEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SleepDataEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `EarbudDataEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `StepDataEntity`");
                // mCallbacks is null when no callbacks were registered, hence the guard. The size
                // is read once before the loop.
                if (ActivityDataDb_Impl.this.mCallbacks != null) {
                    int size = ActivityDataDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ActivityDataDb_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The callbacks run after createAllTables, so they see the empty tables already in
                // place.
                if (ActivityDataDb_Impl.this.mCallbacks != null) {
                    int size = ActivityDataDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ActivityDataDb_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase must be set before the invalidation tracker is initialised and before
                // the callbacks run, so both can use this open connection.
                ActivityDataDb_Impl.this.mDatabase = supportSQLiteDatabase;
                // This prepares change tracking for the five tables listed in
                // createInvalidationTracker.
                ActivityDataDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (ActivityDataDb_Impl.this.mCallbacks != null) {
                    int size = ActivityDataDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ActivityDataDb_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Any full-text-search sync triggers are cleared before migrations run. None of
                // the five tables declared here is a full-text table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // No work follows a migration for this schema.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Each expected TableInfo is compared with what TableInfo.read finds in the file. The
            // first mismatch returns failure, so later tables go unchecked.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The map capacity of 8 matches the eight columns of BandDataEntity.
                HashMap hashMap = new HashMap(8);
                // The Column arguments are: name, SQL type, NOT NULL flag, 1-based position in the
                // primary key (0 when the column is not in the key), default value, and a final 1
                // marking the column as declared by the entity. Here uid is key position 1 and
                // date is position 2, matching PRIMARY KEY(uid, date).
                hashMap.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                hashMap.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
                hashMap.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                hashMap.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, 1));
                hashMap.put("data_hr", new TableInfo.Column("data_hr", "BLOB", false, 0, null, 1));
                hashMap.put("device_info", new TableInfo.Column("device_info", "TEXT", false, 0, null, 1));
                hashMap.put("tz", new TableInfo.Column("tz", "INTEGER", true, 0, null, 1));
                hashMap.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
                // The two empty sets mean that no foreign keys and no indices are expected. An
                // index added to the table would fail this check.
                TableInfo tableInfo = new TableInfo("BandDataEntity", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "BandDataEntity");
                if (!tableInfo.equals(read)) {
                    // The message names the entity class and prints the expected and found schemas
                    // side by side, so a mismatch can be traced.
                    return new RoomOpenHelper.ValidationResult(false, "BandDataEntity(com.normezo.activitydata.dc.local.entity.BandDataEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                // type is listed second but holds key position 3, because the key is PRIMARY
                // KEY(uid, date, type). Map order does not matter; the position numbers do.
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
                hashMap2.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
                // Unlike the other four tables, ManualDataEntity requires summary to be NOT NULL,
                // in line with its CREATE statement.
                hashMap2.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, 1));
                hashMap2.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("ManualDataEntity", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "ManualDataEntity");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "ManualDataEntity(com.normezo.activitydata.dc.local.entity.ManualDataEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // SleepDataEntity has nine columns. The four integer columns has_main, has_nap,
                // selected and processed, plus source, are NOT NULL, and only summary may be null.
                HashMap hashMap3 = new HashMap(9);
                hashMap3.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                hashMap3.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
                hashMap3.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
                hashMap3.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                hashMap3.put("has_main", new TableInfo.Column("has_main", "INTEGER", true, 0, null, 1));
                hashMap3.put("has_nap", new TableInfo.Column("has_nap", "INTEGER", true, 0, null, 1));
                hashMap3.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
                hashMap3.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
                hashMap3.put("processed", new TableInfo.Column("processed", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("SleepDataEntity", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "SleepDataEntity");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "SleepDataEntity(com.normezo.activitydata.dc.local.entity.SleepDataEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // EarbudDataEntity mirrors BandDataEntity without the tz column, so it has seven
                // columns instead of eight.
                HashMap hashMap4 = new HashMap(7);
                hashMap4.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                hashMap4.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
                hashMap4.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                hashMap4.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, 1));
                hashMap4.put("data_hr", new TableInfo.Column("data_hr", "BLOB", false, 0, null, 1));
                hashMap4.put("device_info", new TableInfo.Column("device_info", "TEXT", false, 0, null, 1));
                hashMap4.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("EarbudDataEntity", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "EarbudDataEntity");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "EarbudDataEntity(com.normezo.activitydata.dc.local.entity.EarbudDataEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                // StepDataEntity has twelve columns. All the numeric counters are NOT NULL, and
                // only stage and active may be null.
                HashMap hashMap5 = new HashMap(12);
                hashMap5.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                hashMap5.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
                hashMap5.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
                hashMap5.put("ttl", new TableInfo.Column("ttl", "INTEGER", true, 0, null, 1));
                hashMap5.put("dis", new TableInfo.Column("dis", "INTEGER", true, 0, null, 1));
                hashMap5.put("cal", new TableInfo.Column("cal", "INTEGER", true, 0, null, 1));
                hashMap5.put("walk_time", new TableInfo.Column("walk_time", "INTEGER", true, 0, null, 1));
                hashMap5.put("run_time", new TableInfo.Column("run_time", "INTEGER", true, 0, null, 1));
                hashMap5.put("run_dis", new TableInfo.Column("run_dis", "INTEGER", true, 0, null, 1));
                hashMap5.put("run_cal", new TableInfo.Column("run_cal", "INTEGER", true, 0, null, 1));
                hashMap5.put("stage", new TableInfo.Column("stage", "TEXT", false, 0, null, 1));
                hashMap5.put("active", new TableInfo.Column("active", "TEXT", false, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("StepDataEntity", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "StepDataEntity");
                if (!tableInfo5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, "StepDataEntity(com.normezo.activitydata.dc.local.entity.StepDataEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
                // This is reached only when all five tables match their expected layout exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e3ae94695e10d7bbf5bb2531e31b9d33", "592d3a202e7b21dd3fcbd203593e39fb");
        // The helper is built with the configured database name and factory, and roomOpenHelper
        // acts as its callback, so the delegate above runs on create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. Observers are notified
        // only for the five table names given here, which must match the created tables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "BandDataEntity", "ManualDataEntity", "SleepDataEntity", "EarbudDataEntity", "StepDataEntity");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // This throws when called on the main thread, because emptying and vacuuming the file can
        // be slow.
        super.assertNotMainThread();
        SupportSQLiteDatabase openHelper = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETE statements share one transaction, so if one fails, none of the
            // deletions is committed.
            super.beginTransaction();
            openHelper.execSQL("DELETE FROM `BandDataEntity`");
            openHelper.execSQL("DELETE FROM `ManualDataEntity`");
            openHelper.execSQL("DELETE FROM `SleepDataEntity`");
            openHelper.execSQL("DELETE FROM `EarbudDataEntity`");
            openHelper.execSQL("DELETE FROM `StepDataEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even after an error. It then forces a full
            // WAL checkpoint so the deletions reach the main file.
            super.endTransaction();
            openHelper.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open. Otherwise it rewrites the file to release the freed space.
            if (!openHelper.inTransaction()) {
                openHelper.execSQL("VACUUM");
            }
        }
    }

    /**
     * This is double-checked lazy creation. Once the field is set, the fast path returns it
     * without locking. The block synchronized on this instance ensures that racing threads still
     * build only one BandDataDao_Impl.
     */
    @Override // com.normezo.activitydata.dc.local.ActivityDataDb
    public BandDataDao bandDataDao() {
        BandDataDao bandDataDao;
        if (this._bandDataDao != null) {
            return this._bandDataDao;
        }
        synchronized (this) {
            if (this._bandDataDao == null) {
                this._bandDataDao = new BandDataDao_Impl(this);
            }
            // The value is copied to a local inside the lock, so the method returns the instance
            // it saw while holding the lock.
            bandDataDao = this._bandDataDao;
        }
        return bandDataDao;
    }

    /**
     * This follows the same double-checked pattern as bandDataDao, and shares the same lock on
     * this instance.
     */
    @Override // com.normezo.activitydata.dc.local.ActivityDataDb
    public ManualDataDao manualDataDao() {
        ManualDataDao manualDataDao;
        if (this._manualDataDao != null) {
            return this._manualDataDao;
        }
        synchronized (this) {
            if (this._manualDataDao == null) {
                this._manualDataDao = new ManualDataDao_Impl(this);
            }
            manualDataDao = this._manualDataDao;
        }
        return manualDataDao;
    }

    /**
     * This follows the same lazy creation pattern. The SleepDataDao_Impl receives this database
     * and is reused for every later call.
     */
    @Override // com.normezo.activitydata.dc.local.ActivityDataDb
    public SleepDataDao sleepDataDao() {
        SleepDataDao sleepDataDao;
        if (this._sleepDataDao != null) {
            return this._sleepDataDao;
        }
        synchronized (this) {
            if (this._sleepDataDao == null) {
                this._sleepDataDao = new SleepDataDao_Impl(this);
            }
            sleepDataDao = this._sleepDataDao;
        }
        return sleepDataDao;
    }

    /**
     * This follows the same double-checked pattern, building EarbudDataDao_Impl at most once.
     */
    @Override // com.normezo.activitydata.dc.local.ActivityDataDb
    public EarbudDataDao earbudDataDao() {
        EarbudDataDao earbudDataDao;
        if (this._earbudDataDao != null) {
            return this._earbudDataDao;
        }
        synchronized (this) {
            if (this._earbudDataDao == null) {
                this._earbudDataDao = new EarbudDataDao_Impl(this);
            }
            earbudDataDao = this._earbudDataDao;
        }
        return earbudDataDao;
    }

    /**
     * This is the last of the five getters and uses the same pattern. Each getter locks on this
     * instance, so creating one DAO briefly blocks the creation of another.
     */
    @Override // com.normezo.activitydata.dc.local.ActivityDataDb
    public StepDataDao stepDataDao() {
        StepDataDao stepDataDao;
        if (this._stepDataDao != null) {
            return this._stepDataDao;
        }
        synchronized (this) {
            if (this._stepDataDao == null) {
                this._stepDataDao = new StepDataDao_Impl(this);
            }
            stepDataDao = this._stepDataDao;
        }
        return stepDataDao;
    }
}
