/*
 * Supplies the database plumbing for a single table, voice_recorder_table. The open helper creates
 * that table at schema version 2 and stores the schema identity hash. After a migration it checks
 * that the table's columns match the expected layout, and on open it wires up invalidation
 * tracking and the registered callbacks. clearAllTables deletes every row and then compacts the
 * file. voiceRecorderDao creates one DAO on first use and hands that same instance to every later
 * caller.
 */
package com.normezo.snore.core.db;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.normezo.snore.core.db.dao.VoiceRecorderDao;
import com.normezo.snore.core.db.dao.VoiceRecorderDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class VoiceRecorderDB_Impl extends VoiceRecorderDB {
    /**
     * Volatile so that the unlocked first check in voiceRecorderDao sees a fully constructed
     * instance published by another thread.
     */
    public volatile VoiceRecorderDao _voiceRecorderDao;

    @Override
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only voice_recorder_table is observed, and there are no shadow tables or views, so both
        // maps are empty.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "voice_recorder_table");
    }

    @Override
    public void clearAllTables() {
        // Blocks calls from the main thread, since the delete, checkpoint and VACUUM below can
        // take a long time.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `voice_recorder_table`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends first, whether it committed or rolled back. Then a full WAL
            // checkpoint writes the log back into the main file, so that VACUUM can shrink it.
            // SQLite refuses VACUUM inside a transaction, which is why it runs only when none is
            // open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Schema version 2. If the table layout changes, the version, the CREATE statement,
        // validateMigration and the identity and legacy hashes passed after this delegate must all
        // change together.
        final androidx.room.RoomOpenHelper _openHelper = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // start_time and file_path are the only nullable columns. id is assigned by
                // AUTOINCREMENT when a row is inserted with id 0.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_recorder_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `start_time` INTEGER, `file_path` TEXT, `uploaded` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash. Room compares it on open to detect a
                // schema change that came without a version bump.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ee5a7a49b5cd7d3193a98c00a46fb462\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `voice_recorder_table`");
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The database is stored before the invalidation tracker and the callbacks run,
                // because both expect it to be set.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration. This table has none,
                // so it is a no-op here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The expected layout. Each entry gives the type affinity, a NOT NULL flag and the
                // primary key position (1 for id, 0 for the rest), and it must agree with the
                // CREATE statement exactly.
                final HashMap<String, TableInfo.Column> _columnsVoiceRecorderTable = new HashMap<String, TableInfo.Column>(7);
                _columnsVoiceRecorderTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsVoiceRecorderTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 0));
                _columnsVoiceRecorderTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsVoiceRecorderTable.put("type", new TableInfo.Column("type", "TEXT", true, 0));
                _columnsVoiceRecorderTable.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0));
                _columnsVoiceRecorderTable.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsVoiceRecorderTable.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceRecorderTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVoiceRecorderTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVoiceRecorderTable = new TableInfo("voice_recorder_table", _columnsVoiceRecorderTable, _foreignKeysVoiceRecorderTable, _indicesVoiceRecorderTable);
                final TableInfo _existingVoiceRecorderTable = TableInfo.read(_db, "voice_recorder_table");
                // Any difference in columns, foreign keys or indices fails the migration, and the
                // message shows both the expected and the found layout.
                if (!_infoVoiceRecorderTable.equals(_existingVoiceRecorderTable)) {
                    throw new IllegalStateException("Migration didn't properly handle voice_recorder_table(com.normezo.snore.core.db.entity.VoiceRecorderEntity).\n"
                            + " Expected:\n" + _infoVoiceRecorderTable + "\n"
                            + " Found:\n" + _existingVoiceRecorderTable);
                }
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }
        }, "ee5a7a49b5cd7d3193a98c00a46fb462", "5c10cec0508416a89988a4dfad86d232");
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory from the configuration builds the real SQLite helper, and the RoomOpenHelper
        // above receives its create, open and upgrade callbacks.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public VoiceRecorderDao voiceRecorderDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from both creating one.
        if (_voiceRecorderDao != null) {
            return _voiceRecorderDao;
        } else {
            synchronized(this) {
                if(_voiceRecorderDao == null) {
                    _voiceRecorderDao = new VoiceRecorderDao_Impl(this);
                }
                return _voiceRecorderDao;
            }
        }
    }
}
