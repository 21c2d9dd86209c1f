/*
 * Room database implementation for HEART_RATE. It builds the open helper, whose callback creates
 * the table, checks the existing schema against the expected columns, and forwards create, open
 * and destructive-migration events to the registered callbacks. It also provides the invalidation
 * tracker and clearAllTables, and lazily creates a single DAO instance that is shared by all
 * callers.
 */
package com.normezo.heartrate.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class HeartRateDb_Impl extends HeartRateDb {
    /**
     * Marked volatile so that the unlocked read in manualHeartRateDao sees a fully built DAO.
     */
    public volatile HeartRateDao _heartRateDao;

    public void clearAllTables() {
        // Throws when called on the main thread, because the following delete, checkpoint and
        // VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `HEART_RATE`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so the deleted pages can be reclaimed by
            // the VACUUM that follows.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this step is skipped when an outer
            // transaction is still open.
            if(!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }
    }

    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only HEART_RATE is tracked for change notifications, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"HEART_RATE"});
    }

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate version 1 matches the @Database version.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, (RoomOpenHelper.Delegate)(new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // time is the sole primary key, so two rows can never share the same timestamp.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HEART_RATE` (`type` INTEGER, `deviceType` INTEGER, `deviceSource` INTEGER, `time` INTEGER NOT NULL, `hr` INTEGER, `state` INTEGER, `timeZone` INTEGER, `deviceId` TEXT, `userId` TEXT, PRIMARY KEY(`time`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in row 42, which Room compares with the expected
                // hash when the database is opened.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5daf37225e581fff50b4a1ca25348a8')");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `HEART_RATE`");
                // Callbacks are told about a destructive migration after the table is dropped.
                if(HeartRateDb_Impl.this.mCallbacks != null) {
                    int _size = HeartRateDb_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)HeartRateDb_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            public void onCreate(SupportSQLiteDatabase _db) {
                if(HeartRateDb_Impl.this.mCallbacks != null) {
                    int _size = HeartRateDb_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)HeartRateDb_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored before the invalidation tracker is set up and
                // before callbacks run, because both may use it.
                HeartRateDb_Impl.this.mDatabase = _db;
                HeartRateDb_Impl.this.internalInitInvalidationTracker(_db);
                if(HeartRateDb_Impl.this.mCallbacks != null) {
                    int _size = HeartRateDb_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)HeartRateDb_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected column set and compares it with what is actually in the file.
            // Any difference in name, type, nullability or primary-key position fails validation.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsHeartRate = new HashMap<>(9);
                _columnsHeartRate.put("type", new TableInfo.Column("type", "INTEGER", false, 0, (String)null, 1));
                _columnsHeartRate.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", false, 0, (String)null, 1));
                _columnsHeartRate.put("deviceSource", new TableInfo.Column("deviceSource", "INTEGER", false, 0, (String)null, 1));
                // time is the only column marked NOT NULL and is at primary-key position 1, while
                // every other column is nullable with position 0.
                _columnsHeartRate.put("time", new TableInfo.Column("time", "INTEGER", true, 1, (String)null, 1));
                _columnsHeartRate.put("hr", new TableInfo.Column("hr", "INTEGER", false, 0, (String)null, 1));
                _columnsHeartRate.put("state", new TableInfo.Column("state", "INTEGER", false, 0, (String)null, 1));
                _columnsHeartRate.put("timeZone", new TableInfo.Column("timeZone", "INTEGER", false, 0, (String)null, 1));
                _columnsHeartRate.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, (String)null, 1));
                _columnsHeartRate.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHeartRate = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHeartRate = new HashSet<>(0);
                TableInfo _infoHeartRate = new TableInfo("HEART_RATE", _columnsHeartRate, _foreignKeysHeartRate, _indicesHeartRate);
                TableInfo _existingHeartRate = TableInfo.read(_db, "HEART_RATE");
                if(!_infoHeartRate.equals(_existingHeartRate)) {
                    // The failure message prints both the expected and the found table layouts so
                    // the difference can be seen.
                    return new RoomOpenHelper.ValidationResult(false, "HEART_RATE(com.normezo.heartrate.repository.entity.HeartRateEntity).\n Expected:\n" + _infoHeartRate + "\n" + " Found:\n" + _existingHeartRate);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }), "f5daf37225e581fff50b4a1ca25348a8", "0b32755ef68f521feb4aa3f41543b199");
        // The helper gets the configured name and the callback above, so the create, open and
        // validate steps run when the database is first opened.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Double-checked locking: the fast path reads the volatile field without a lock, and the
     * locked re-check ensures only one DAO is ever created.
     */
    public HeartRateDao manualHeartRateDao() {
        if(this._heartRateDao != null) {
            return this._heartRateDao;
        } else {
            synchronized(this) {
                if(this._heartRateDao == null) {
                    this._heartRateDao = new HeartRateDao_Impl(this);
                }

                return this._heartRateDao;
            }
        }
    }
}
