package com.normezo.bodymeasurements.temperature.model.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.normezo.bodymeasurements.temperature.model.local.dao.AllDayTempDao;
import com.normezo.bodymeasurements.temperature.model.local.dao.AllDayTempDao_Impl;
import com.normezo.bodymeasurements.temperature.model.local.dao.EightySecondsTempDao;
import com.normezo.bodymeasurements.temperature.model.local.dao.EightySecondsTempDao_Impl;
import com.normezo.bodymeasurements.temperature.model.local.dao.ManualTempDao;
import com.normezo.bodymeasurements.temperature.model.local.dao.ManualTempDao_Impl;
import com.normezo.bodymeasurements.temperature.model.local.dao.SingleTempDao;
import com.normezo.bodymeasurements.temperature.model.local.dao.SingleTempDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database implementation for TemperatureDb (version 3): the SingleTemp, ManualTemp,
 * AllDayTemp and EightySecondsTemp tables, each keyed by timestamp.
 */
public final class TemperatureDb_Impl extends TemperatureDb {
    public volatile SingleTempDao _singleTempDao;
    public volatile AllDayTempDao _allDayTempDao;
    public volatile ManualTempDao _manualTempDao;
    public volatile EightySecondsTempDao _eightySecondsTempDao;

    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `SingleTemp`");
            _db.execSQL("DELETE FROM `ManualTemp`");
            _db.execSQL("DELETE FROM `AllDayTemp`");
            _db.execSQL("DELETE FROM `EightySecondsTemp`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if(!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }
    }

    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"SingleTemp", "ManualTemp", "AllDayTemp", "EightySecondsTemp"});
    }

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, (RoomOpenHelper.Delegate)(new RoomOpenHelper.Delegate(3) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SingleTemp` (`syncStatus` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `temp` REAL NOT NULL, `envTemp` REAL NOT NULL, `userId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `deviceMac` TEXT NOT NULL, `deviceSn` TEXT NOT NULL, `deviceType` INTEGER NOT NULL, `appName` TEXT NOT NULL, `firmVersion` TEXT NOT NULL, `phoneSource` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ManualTemp` (`syncStatus` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `temp` REAL NOT NULL, `userId` TEXT NOT NULL, `appName` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AllDayTemp` (`syncStatus` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `maxTemp` REAL NOT NULL, `minTemp` REAL NOT NULL, `avgTemp` REAL NOT NULL, `data` TEXT NOT NULL, `originalRawData` TEXT NOT NULL, `userId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `deviceMac` TEXT NOT NULL, `deviceSn` TEXT NOT NULL, `deviceType` INTEGER NOT NULL, `appName` TEXT NOT NULL, `firmVersion` TEXT NOT NULL, `phoneSource` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EightySecondsTemp` (`syncStatus` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `wearDuration` INTEGER NOT NULL, `temp` REAL NOT NULL, `rawData` TEXT NOT NULL, `userId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `deviceMac` TEXT NOT NULL, `deviceSn` TEXT NOT NULL, `deviceType` INTEGER NOT NULL, `appName` TEXT NOT NULL, `firmVersion` TEXT NOT NULL, `phoneSource` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1eb81729a7e401f8316291234f8b07dc')");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `SingleTemp`");
                _db.execSQL("DROP TABLE IF EXISTS `ManualTemp`");
                _db.execSQL("DROP TABLE IF EXISTS `AllDayTemp`");
                _db.execSQL("DROP TABLE IF EXISTS `EightySecondsTemp`");
                if(TemperatureDb_Impl.this.mCallbacks != null) {
                    int _size = TemperatureDb_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)TemperatureDb_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            public void onCreate(SupportSQLiteDatabase _db) {
                if(TemperatureDb_Impl.this.mCallbacks != null) {
                    int _size = TemperatureDb_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)TemperatureDb_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                TemperatureDb_Impl.this.mDatabase = _db;
                TemperatureDb_Impl.this.internalInitInvalidationTracker(_db);
                if(TemperatureDb_Impl.this.mCallbacks != null) {
                    int _size = TemperatureDb_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)TemperatureDb_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsSingleTemp = new HashMap<>(13);
                _columnsSingleTemp.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, (String)null, 1));
                _columnsSingleTemp.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, (String)null, 1));
                _columnsSingleTemp.put("temp", new TableInfo.Column("temp", "REAL", true, 0, (String)null, 1));
                _columnsSingleTemp.put("envTemp", new TableInfo.Column("envTemp", "REAL", true, 0, (String)null, 1));
                _columnsSingleTemp.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String)null, 1));
                _columnsSingleTemp.put("deviceSource", new TableInfo.Column("deviceSource", "INTEGER", true, 0, (String)null, 1));
                _columnsSingleTemp.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, (String)null, 1));
                _columnsSingleTemp.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 0, (String)null, 1));
                _columnsSingleTemp.put("deviceSn", new TableInfo.Column("deviceSn", "TEXT", true, 0, (String)null, 1));
                _columnsSingleTemp.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, (String)null, 1));
                _columnsSingleTemp.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, (String)null, 1));
                _columnsSingleTemp.put("firmVersion", new TableInfo.Column("firmVersion", "TEXT", true, 0, (String)null, 1));
                _columnsSingleTemp.put("phoneSource", new TableInfo.Column("phoneSource", "TEXT", true, 0, (String)null, 1));
                TableInfo _infoSingleTemp = new TableInfo("SingleTemp", _columnsSingleTemp, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingSingleTemp = TableInfo.read(_db, "SingleTemp");
                if(!_infoSingleTemp.equals(_existingSingleTemp)) {
                    return new RoomOpenHelper.ValidationResult(false, "SingleTemp(com.normezo.bodymeasurements.temperature.model.local.entity.SingleTempEntity).\n Expected:\n" + _infoSingleTemp + "\n" + " Found:\n" + _existingSingleTemp);
                }
                HashMap<String, TableInfo.Column> _columnsManualTemp = new HashMap<>(5);
                _columnsManualTemp.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, (String)null, 1));
                _columnsManualTemp.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, (String)null, 1));
                _columnsManualTemp.put("temp", new TableInfo.Column("temp", "REAL", true, 0, (String)null, 1));
                _columnsManualTemp.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String)null, 1));
                _columnsManualTemp.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, (String)null, 1));
                TableInfo _infoManualTemp = new TableInfo("ManualTemp", _columnsManualTemp, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingManualTemp = TableInfo.read(_db, "ManualTemp");
                if(!_infoManualTemp.equals(_existingManualTemp)) {
                    return new RoomOpenHelper.ValidationResult(false, "ManualTemp(com.normezo.bodymeasurements.temperature.model.local.entity.ManualTempEntity).\n Expected:\n" + _infoManualTemp + "\n" + " Found:\n" + _existingManualTemp);
                }
                HashMap<String, TableInfo.Column> _columnsAllDayTemp = new HashMap<>(16);
                _columnsAllDayTemp.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, (String)null, 1));
                _columnsAllDayTemp.put("maxTemp", new TableInfo.Column("maxTemp", "REAL", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("minTemp", new TableInfo.Column("minTemp", "REAL", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("avgTemp", new TableInfo.Column("avgTemp", "REAL", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("data", new TableInfo.Column("data", "TEXT", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("originalRawData", new TableInfo.Column("originalRawData", "TEXT", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("deviceSource", new TableInfo.Column("deviceSource", "INTEGER", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("deviceSn", new TableInfo.Column("deviceSn", "TEXT", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("firmVersion", new TableInfo.Column("firmVersion", "TEXT", true, 0, (String)null, 1));
                _columnsAllDayTemp.put("phoneSource", new TableInfo.Column("phoneSource", "TEXT", true, 0, (String)null, 1));
                TableInfo _infoAllDayTemp = new TableInfo("AllDayTemp", _columnsAllDayTemp, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingAllDayTemp = TableInfo.read(_db, "AllDayTemp");
                if(!_infoAllDayTemp.equals(_existingAllDayTemp)) {
                    return new RoomOpenHelper.ValidationResult(false, "AllDayTemp(com.normezo.bodymeasurements.temperature.model.local.entity.AllDayTempEntity).\n Expected:\n" + _infoAllDayTemp + "\n" + " Found:\n" + _existingAllDayTemp);
                }
                HashMap<String, TableInfo.Column> _columnsEightySecondsTemp = new HashMap<>(15);
                _columnsEightySecondsTemp.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, (String)null, 1));
                _columnsEightySecondsTemp.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("wearDuration", new TableInfo.Column("wearDuration", "INTEGER", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("temp", new TableInfo.Column("temp", "REAL", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("rawData", new TableInfo.Column("rawData", "TEXT", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("deviceSource", new TableInfo.Column("deviceSource", "INTEGER", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("deviceSn", new TableInfo.Column("deviceSn", "TEXT", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("firmVersion", new TableInfo.Column("firmVersion", "TEXT", true, 0, (String)null, 1));
                _columnsEightySecondsTemp.put("phoneSource", new TableInfo.Column("phoneSource", "TEXT", true, 0, (String)null, 1));
                TableInfo _infoEightySecondsTemp = new TableInfo("EightySecondsTemp", _columnsEightySecondsTemp, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingEightySecondsTemp = TableInfo.read(_db, "EightySecondsTemp");
                if(!_infoEightySecondsTemp.equals(_existingEightySecondsTemp)) {
                    return new RoomOpenHelper.ValidationResult(false, "EightySecondsTemp(com.normezo.bodymeasurements.temperature.model.local.entity.EightySecondsTempEntity).\n Expected:\n" + _infoEightySecondsTemp + "\n" + " Found:\n" + _existingEightySecondsTemp);
                }
                return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
        }), "1eb81729a7e401f8316291234f8b07dc", "555f58ce55481c620d12cf698878288c");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    public SingleTempDao singleTempDao() {
        if(this._singleTempDao != null) {
            return this._singleTempDao;
        } else {
            synchronized(this) {
                if(this._singleTempDao == null) {
                    this._singleTempDao = new SingleTempDao_Impl(this);
                }

                return this._singleTempDao;
            }
        }
    }

    public AllDayTempDao allDayTempDao() {
        if(this._allDayTempDao != null) {
            return this._allDayTempDao;
        } else {
            synchronized(this) {
                if(this._allDayTempDao == null) {
                    this._allDayTempDao = new AllDayTempDao_Impl(this);
                }

                return this._allDayTempDao;
            }
        }
    }

    public ManualTempDao manualTempDao() {
        if(this._manualTempDao != null) {
            return this._manualTempDao;
        } else {
            synchronized(this) {
                if(this._manualTempDao == null) {
                    this._manualTempDao = new ManualTempDao_Impl(this);
                }

                return this._manualTempDao;
            }
        }
    }

    public EightySecondsTempDao eightySecondsTempDao() {
        if(this._eightySecondsTempDao != null) {
            return this._eightySecondsTempDao;
        } else {
            synchronized(this) {
                if(this._eightySecondsTempDao == null) {
                    this._eightySecondsTempDao = new EightySecondsTempDao_Impl(this);
                }

                return this._eightySecondsTempDao;
            }
        }
    }
}
