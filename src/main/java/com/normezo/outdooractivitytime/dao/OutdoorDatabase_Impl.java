/*
 * Supplies the concrete database for the outdoor-activity table. It creates the SQLite open helper
 * with callbacks that create, drop, open and validate the schema. It also sets up change tracking
 * on OutdoorActivityTime and creates the DAO lazily. onOpen must store the database and start the
 * invalidation tracker before any Flow query can react to writes. clearAllTables and the DAO both
 * work through this same RoomDatabase instance.
 */
package com.normezo.outdooractivitytime.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class OutdoorDatabase_Impl extends OutdoorDatabase {
  /**
   * Volatile so that the unlocked read in getOutdoorActivityDao sees a fully built DAO published
   * by another thread.
   */
  public volatile OutdoorActivityDao _outdoorActivityDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version; the first string passed after the delegate
    // is the same identity value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key (userId, timestamp) is what the DAO's INSERT OR REPLACE
        // overwrites on, giving one row per user per timestamp; userId, totalActivitysCount,
        // activitys and both time columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorActivityTime` (`userId` TEXT NOT NULL, `deviceId` TEXT, `deviceSource` INTEGER, `sn` TEXT, `totalActivitysCount` INTEGER NOT NULL, `activitys` TEXT NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity in a fixed row so that later opens can tell whether the
        // schema on disk matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aaf0d1eecc8318de47840d71fa5dc59a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OutdoorActivityTime`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeping the opened database and initializing the invalidation tracker here is what lets
        // Flow queries re-run after writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table column by column, with type, NOT NULL flag and primary-key
        // position (userId 1, timestamp 2, others 0), and compares it with what is on disk; any
        // difference fails the open with both descriptions in the message.
        final HashMap<String, TableInfo.Column> _columnsOutdoorActivityTime = new HashMap<String, TableInfo.Column>(8);
        _columnsOutdoorActivityTime.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivityTime.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivityTime.put("deviceSource", new TableInfo.Column("deviceSource", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivityTime.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivityTime.put("totalActivitysCount", new TableInfo.Column("totalActivitysCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivityTime.put("activitys", new TableInfo.Column("activitys", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivityTime.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivityTime.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutdoorActivityTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutdoorActivityTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutdoorActivityTime = new TableInfo("OutdoorActivityTime", _columnsOutdoorActivityTime, _foreignKeysOutdoorActivityTime, _indicesOutdoorActivityTime);
        final TableInfo _existingOutdoorActivityTime = TableInfo.read(_db, "OutdoorActivityTime");
        if (! _infoOutdoorActivityTime.equals(_existingOutdoorActivityTime)) {
          return new RoomOpenHelper.ValidationResult(false, "OutdoorActivityTime(com.normezo.outdooractivitytime.model.OutdoorActivityTime).\n"
                  + " Expected:\n" + _infoOutdoorActivityTime + "\n"
                  + " Found:\n" + _existingOutdoorActivityTime);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aaf0d1eecc8318de47840d71fa5dc59a", "c4f0eeee0367908087a0179707c9bb99");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only OutdoorActivityTime is tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OutdoorActivityTime");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread and deletes every row in one transaction. After the transaction ends
    // it forces a full WAL checkpoint, then runs VACUUM only when no outer transaction is still
    // open, since SQLite cannot vacuum inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OutdoorActivityTime`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OutdoorActivityDao getOutdoorActivityDao() {
    // Double-checked: a quick unlocked read, then a re-check under the lock, so only one DAO is
    // created for this database.
    if (_outdoorActivityDao != null) {
      return _outdoorActivityDao;
    } else {
      synchronized(this) {
        if(_outdoorActivityDao == null) {
          _outdoorActivityDao = new OutdoorActivityDao_Impl(this);
        }
        return _outdoorActivityDao;
      }
    }
  }
}
