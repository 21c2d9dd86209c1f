/*
 * Wires a Room database holding the single table PaiHollyVo to SQLite. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates that table at schema version 3, then
 * hands the result to the configured SQLite open helper factory. When the database opens, the
 * handle is stored in mDatabase and the invalidation tracker starts, which watches PaiHollyVo so
 * observers of that table are told when it changes. clearAllTables empties the table off the main
 * thread. hollyPaiDao lazily builds one shared HollyPaiDao_Impl bound to this instance.
 */
package com.normezo.pai.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.normezo.pai.db.hollywood.HollyPaiDao;
import com.normezo.pai.db.hollywood.HollyPaiDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PaiHollyWoodDb_Impl extends PaiHollyWoodDb {
    /**
     * Cached DAO, volatile so that the unsynchronized null check in hollyPaiDao sees an instance
     * fully published by another thread inside the lock.
     */
    public volatile HollyPaiDao _hollyPaiDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is the schema version. The first hash string passed after the delegate is the
        // same one that createAllTables writes into room_master_table.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The composite primary key (userId, timestamp) makes a second row with the same
                // user and timestamp a conflict. Only the last three columns may hold NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PaiHollyVo` (`userId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `subType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `deviceSource` INTEGER NOT NULL, `sn` TEXT NOT NULL, `mediumZoneLowerLimit` INTEGER NOT NULL, `highZoneLowerLimit` INTEGER NOT NULL, `dailyActivitysTime` INTEGER NOT NULL, `lowZoneLowerLimit` INTEGER, `lowActivityTime` INTEGER, `midHighActivityTime` INTEGER, PRIMARY KEY(`userId`, `timestamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, whose hash equals the first
                // hash string given to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4f75c5eed01d8b6f662df0d83c0c87d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `PaiHollyVo`");
                // mCallbacks can be null when no callbacks were registered, so every loop over it
                // is guarded. Here the callbacks are told of the destructive migration only after
                // the table is dropped.
                if (PaiHollyWoodDb_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback onDestructiveMigration : PaiHollyWoodDb_Impl.this.mCallbacks) {
                        onDestructiveMigration.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (PaiHollyWoodDb_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback onCreate : PaiHollyWoodDb_Impl.this.mCallbacks) {
                        onCreate.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored first, so the invalidation tracker and any onOpen callback
                // that go through this database already see the open connection.
                PaiHollyWoodDb_Impl.this.mDatabase = _db;
                PaiHollyWoodDb_Impl.this.internalInitInvalidationTracker(_db);
                if (PaiHollyWoodDb_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback onOpen : PaiHollyWoodDb_Impl.this.mCallbacks) {
                        onOpen.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops any full-text-search sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of PaiHollyVo. In each Column, the int after the nullability flag
                // is the column's position in the primary key: userId 1, timestamp 2, all others
                // 0.
                HashMap<String, TableInfo.Column> _columnsPaiHollyVo = new HashMap<>(13);
                _columnsPaiHollyVo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsPaiHollyVo.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
                _columnsPaiHollyVo.put("subType", new TableInfo.Column("subType", "TEXT", true, 0, null, 1));
                _columnsPaiHollyVo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 2, null, 1));
                _columnsPaiHollyVo.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                _columnsPaiHollyVo.put("deviceSource", new TableInfo.Column("deviceSource", "INTEGER", true, 0, null, 1));
                _columnsPaiHollyVo.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, 1));
                _columnsPaiHollyVo.put("mediumZoneLowerLimit", new TableInfo.Column("mediumZoneLowerLimit", "INTEGER", true, 0, null, 1));
                _columnsPaiHollyVo.put("highZoneLowerLimit", new TableInfo.Column("highZoneLowerLimit", "INTEGER", true, 0, null, 1));
                _columnsPaiHollyVo.put("dailyActivitysTime", new TableInfo.Column("dailyActivitysTime", "INTEGER", true, 0, null, 1));
                _columnsPaiHollyVo.put("lowZoneLowerLimit", new TableInfo.Column("lowZoneLowerLimit", "INTEGER", false, 0, null, 1));
                _columnsPaiHollyVo.put("lowActivityTime", new TableInfo.Column("lowActivityTime", "INTEGER", false, 0, null, 1));
                _columnsPaiHollyVo.put("midHighActivityTime", new TableInfo.Column("midHighActivityTime", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPaiHollyVo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPaiHollyVo = new HashSet<>(0);
                TableInfo _infoPaiHollyVo = new TableInfo("PaiHollyVo", _columnsPaiHollyVo, _foreignKeysPaiHollyVo, _indicesPaiHollyVo);
                // Reads the table's current shape from the open database. Any difference in
                // columns, types, nullability, key positions, foreign keys or indices fails
                // validation, with both shapes in the message.
                TableInfo _existingPaiHollyVo = TableInfo.read(_db, "PaiHollyVo");
                if (!_infoPaiHollyVo.equals(_existingPaiHollyVo)) {
                    return new RoomOpenHelper.ValidationResult(false, "PaiHollyVo(com.normezo.pai.db.hollywood.PaiHollyVo).\n Expected:\n" + _infoPaiHollyVo + "\n" + " Found:\n" + _existingPaiHollyVo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a4f75c5eed01d8b6f662df0d83c0c87d", "76a59a0675c2e73288b059221c6b30c8");
        // The open helper is installed as the SQLite callback, so create, upgrade and open events
        // from the factory's helper reach the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only PaiHollyVo
        // is tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PaiHollyVo");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete, checkpoint and VACUUM below all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PaiHollyVo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the log back into the main
            // file. VACUUM runs only when no outer transaction is still open, because SQLite
            // refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HollyPaiDao hollyPaiDao() {
        HollyPaiDao hollyPaiDao;
        // Double-checked locking: once the DAO is built, the fast path skips the lock, and the
        // second check inside the lock stops two racing threads from each creating an instance.
        if (this._hollyPaiDao != null) {
            return this._hollyPaiDao;
        }
        synchronized (this) {
            if (this._hollyPaiDao == null) {
                this._hollyPaiDao = new HollyPaiDao_Impl(this);
            }
            hollyPaiDao = this._hollyPaiDao;
        }
        return hollyPaiDao;
    }
}
