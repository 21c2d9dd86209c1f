package com.normezo.bloodoxygen.core.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.normezo.bloodoxygen.core.local.database.dao.ClickMeasureSpo2Dao;
import com.normezo.bloodoxygen.core.local.database.dao.ClickMeasureSpo2Dao_Impl;
import com.normezo.bloodoxygen.core.local.database.dao.OdiDao;
import com.normezo.bloodoxygen.core.local.database.dao.OdiDao_Impl;
import com.normezo.bloodoxygen.core.local.database.dao.OriginOsaEventDao;
import com.normezo.bloodoxygen.core.local.database.dao.OriginOsaEventDao_Impl;
import com.normezo.bloodoxygen.core.local.database.dao.OriginOsaProcessDao;
import com.normezo.bloodoxygen.core.local.database.dao.OriginOsaProcessDao_Impl;
import com.normezo.bloodoxygen.core.local.database.dao.OsaEventDao;
import com.normezo.bloodoxygen.core.local.database.dao.OsaEventDao_Impl;
import com.normezo.bloodoxygen.core.local.database.dao.OsaProcessDao;
import com.normezo.bloodoxygen.core.local.database.dao.OsaProcessDao_Impl;
import com.normezo.bloodoxygen.core.local.database.dao.SyncLogDao;
import com.normezo.bloodoxygen.core.local.database.dao.SyncLogDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database's Room implementation, version 3. The tables below are the ones the DAO _Impls
 * read and write; the migrations are the ones that BloodOxygenDatabase.create adds.
 */
public final class BloodOxygenDatabase_Impl extends BloodOxygenDatabase {
  private static final String[] TABLES = {"osa_process", "click_spo2", "osa_event", "odi",
      "osa_config", "sync_log", "origin_osa_process", "origin_osa_event"};

  private static final String IDENTITY_HASH = "b10d0c5e6a3f4d2e8c7b9a1f0e2d3c4b";

  private volatile OsaProcessDao _osaProcessDao;

  private volatile ClickMeasureSpo2Dao _clickMeasureSpo2Dao;

  private volatile OsaEventDao _osaEventDao;

  private volatile OriginOsaEventDao _originOsaEventDao;

  private volatile OriginOsaProcessDao _originOsaProcessDao;

  private volatile OdiDao _odiDao;

  private volatile SyncLogDao _syncLogDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `osa_process` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `spo2High` TEXT NOT NULL, `spo2Low` TEXT NOT NULL, `signalQuality` TEXT NOT NULL, `extended` TEXT NOT NULL, `version` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `click_spo2` (`userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `spo2History` TEXT NOT NULL, `timeZoneId` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `osa_event` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `spo2` TEXT NOT NULL, `hr` TEXT NOT NULL, `spo2Decrease` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `version` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `odi` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `odTimes` INTEGER NOT NULL, `cost` INTEGER NOT NULL, `odi` REAL NOT NULL, `deviceSource` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `valid` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `version` TEXT NOT NULL, `score` INTEGER NOT NULL, `dispCode` INTEGER NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `osa_config` (`userId` TEXT NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_log` (`userId` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`userId`, `type`, `date`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `origin_osa_process` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `spo2High` TEXT NOT NULL, `spo2Low` TEXT NOT NULL, `signalQuality` TEXT NOT NULL, `extended` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `origin_osa_event` (`userId` TEXT NOT NULL, `utcTimestamp` INTEGER NOT NULL, `spo2` TEXT NOT NULL, `hr` TEXT NOT NULL, `spo2Decrease` INTEGER NOT NULL, `timeZoneId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `date` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`userId`, `utcTimestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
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
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO _Impls call IntArrayConverter's static methods, so none needs an instance.
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public OsaProcessDao osaProcessDao() {
    if (_osaProcessDao != null) {
      return _osaProcessDao;
    }
    synchronized (this) {
      if (_osaProcessDao == null) {
        _osaProcessDao = new OsaProcessDao_Impl(this);
      }
      return _osaProcessDao;
    }
  }

  @Override
  public ClickMeasureSpo2Dao clickMeasureSpo2Dao() {
    if (_clickMeasureSpo2Dao != null) {
      return _clickMeasureSpo2Dao;
    }
    synchronized (this) {
      if (_clickMeasureSpo2Dao == null) {
        _clickMeasureSpo2Dao = new ClickMeasureSpo2Dao_Impl(this);
      }
      return _clickMeasureSpo2Dao;
    }
  }

  @Override
  public OsaEventDao osaEventDao() {
    if (_osaEventDao != null) {
      return _osaEventDao;
    }
    synchronized (this) {
      if (_osaEventDao == null) {
        _osaEventDao = new OsaEventDao_Impl(this);
      }
      return _osaEventDao;
    }
  }

  @Override
  public OriginOsaEventDao originOsaEventDao() {
    if (_originOsaEventDao != null) {
      return _originOsaEventDao;
    }
    synchronized (this) {
      if (_originOsaEventDao == null) {
        _originOsaEventDao = new OriginOsaEventDao_Impl(this);
      }
      return _originOsaEventDao;
    }
  }

  @Override
  public OriginOsaProcessDao originOsaProcessDao() {
    if (_originOsaProcessDao != null) {
      return _originOsaProcessDao;
    }
    synchronized (this) {
      if (_originOsaProcessDao == null) {
        _originOsaProcessDao = new OriginOsaProcessDao_Impl(this);
      }
      return _originOsaProcessDao;
    }
  }

  @Override
  public OdiDao odiDao() {
    if (_odiDao != null) {
      return _odiDao;
    }
    synchronized (this) {
      if (_odiDao == null) {
        _odiDao = new OdiDao_Impl(this);
      }
      return _odiDao;
    }
  }

  @Override
  public SyncLogDao syncLogDao() {
    if (_syncLogDao != null) {
      return _syncLogDao;
    }
    synchronized (this) {
      if (_syncLogDao == null) {
        _syncLogDao = new SyncLogDao_Impl(this);
      }
      return _syncLogDao;
    }
  }
}
